/*
 * Holds a layout's list and its included header binding, so callers reach both without view
 * lookups; the 1 given to ViewDataBinding reserves one observable local field for change tracking.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    public final RecyclerView list;
    public final WaveTableContentBinding headerView;

    protected BaseRecyclerBinding(DataBindingComponent bindingComponent, View view, WaveTableContentBinding headerView, RecyclerView list) {
        super(bindingComponent, view, 1);
        this.headerView = headerView;
        this.list = list;
    }
}
