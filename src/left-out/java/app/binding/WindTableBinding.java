/*
 * Binds a table layout made of an included wind table header and a RecyclerView found by id. This
 * binding has no variables of its own. Its passes, pending checks, invalidation and lifecycle
 * owner all delegate to the included header binding, and its own flags only record that an
 * invalidate happened.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public final class WindTableBinding extends ListHeaderBinding {
    /// All Binding Fields
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    /**
     * Starts at -1 so the binding reads as pending until the constructor's invalidateAll sets it
     * to 2.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // There are three slots: the root at 0, the included wind table header at 1 inside the
        // root, and the RecyclerView, found by id, at 2.
        includedLayouts.setIncludes(0, new String[] {"layout_wind_table_header"}, new int[] {1}, new int[] {R.layout.layout_wind_table_header});
        viewIds = new SparseIntArray();
        viewIds.put(2131362766, 2);
    }

    public WindTableBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, WindTableBinding.includedLayouts, WindTableBinding.viewIds));
    }

    // The views are mapped once and handed to the constructor that binds them
    private WindTableBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(
            bindingComponent, view,

            (ExpandableBaseBinding) bindings[1],
            (RecyclerView) bindings[2]
        );

        // Registers the header as a child, so the header's rebind requests go through this
        // binding.
        this.setContainedBinding(super.header);

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    /// Binding Lifecycle - Core Functions
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // With no variables to read, a pass only clears the flags and then runs the header's
            // pending bindings.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(super.header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work exists if this binding was invalidated or if the header has unbound
        // changes.
        if (super.header.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Invalidates the header as well, so the next pass rebinds the whole table.
        super.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same lifecycle owner as this binding.
        super.header.setLifecycleOwner(lifecycleOwner);
    }
}
