package app.binding;

import android.view.View;

import androidx.databinding.d_2;
import androidx.databinding.g_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layouts whose only kept view is one RecyclerView, supplied by the subclass.
 */
public abstract class RecyclerBinding extends g_2 {

    public final RecyclerView recyclerView;

    protected RecyclerBinding(d_2 bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

}
