/*
 * Locates a wind table layout's shimmer root, list and bottom table for BaseWindTableBinding. It
 * binds no data, so its rebind cycle only sets and clears one flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.solromex.R;
import com.quavivik.solromex.features.details.table.WindBottomTableView;

public final class WindTableBinding2 extends BaseWindTableBinding {

    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // The list and table are found by id into slots 1 and 2 of the three-slot array; slot 0 is
        // the shimmer layout at the root.
        viewIds.put(R.id.recycler, 1);
        viewIds.put(R.id.windTable, 2);
    }

    public WindTableBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private WindTableBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ShimmerFrameLayout) bindings[0], (RecyclerView) bindings[1],
                (WindBottomTableView) bindings[2]);
        // Clears the root's lookup tag once the views are found, then marks the binding as
        // pending.
        this.shimmerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        // With no bound data, a pass only resets the flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the single flag, so hasPendingBindings reports true until the next pass.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
