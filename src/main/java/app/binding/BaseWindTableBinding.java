/*
 * Holds a wind table layout's views: a shimmer layout, a list and a bottom table view, located by
 * a subclass such as WindTableBinding2.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.solromex.features.details.table.WindBottomTableView;

public abstract class BaseWindTableBinding extends ViewDataBinding {

    public final ShimmerFrameLayout shimmerLayout;
    public final WindBottomTableView windTable;
    public final RecyclerView recyclerView;

    /**
     * Passes 0 observable local fields to ViewDataBinding, since no data is bound through this
     * class.
     */
    protected BaseWindTableBinding(DataBindingComponent bindingComponent, View view, ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView, WindBottomTableView windTable) {
        super(bindingComponent, view, 0);
        this.shimmerLayout = shimmerLayout;
        this.recyclerView = recyclerView;
        this.windTable = windTable;
    }
}
