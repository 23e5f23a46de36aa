/*
 * Binds a five-slot layout with a ShimmerFrameLayout root, passing it with a LinearLayout, a
 * container, a list and a table view to WaveTableBaseBinding. With no variables, invalidateAll
 * only sets a pending bit that executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.solromex.features.details.table.WaveBottomTableView;

public final class WaveTableBinding extends WaveTableBaseBinding {
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(2131362221, 1);
        viewIds.put(2131362738, 2);
        viewIds.put(2131363164, 3);
        viewIds.put(2131362190, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public WaveTableBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private WaveTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The LinearLayout passed as root is slot 4, while slot 0, the actual root view, goes to
        // shimmer.
        super(bindingComponent, root, (LinearLayout) bindings[4], (ShimmerFrameLayout) bindings[0], (ConstraintLayout) bindings[1], (RecyclerView) bindings[2], (WaveBottomTableView) bindings[3]);
        // All bits stay set until invalidateAll resets them to 1.
        this.dirtyFlags = -1;
        // Clears the root's tag, and the root here is the shimmer.
        this.shimmer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are never reported.
        return false;
    }
}
