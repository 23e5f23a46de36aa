/*
 * Abstract binding that exposes an included header row binding and a RecyclerView; the 1 passed to
 * ViewDataBinding reserves one observable local field for the concrete subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListHeaderBinding extends ViewDataBinding {
    public final HeaderRowBinding header;
    public final RecyclerView recyclerList;

    protected ListHeaderBinding(DataBindingComponent bindingComponent, View root, HeaderRowBinding header, RecyclerView recyclerList) {
        super(bindingComponent, root, 1);
        this.header = header;
        this.recyclerList = recyclerList;
    }
}
