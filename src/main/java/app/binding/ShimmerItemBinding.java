/*
 * Binds a layout whose root is a ShimmerLayout, with the same eight-slot map and id table as
 * ShimmerCardBinding, and passes only the root to the base class. Construction clears the root's
 * tag, registers the binding on the root and schedules one pass. That pass binds nothing and only
 * clears the flag, so pending work ends there.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerItemBinding extends ShimmerBinding {

    private static final SparseIntArray sViewsWithIds;

    // runtime flag for identifying dirty expressions
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids for slots 1 to 7; these views are only located, because the constructor passes on
        // slot 0 alone.
        sViewsWithIds.put(2131362219, 1);
        sViewsWithIds.put(2131362704, 2);
        sViewsWithIds.put(2131362665, 3);
        sViewsWithIds.put(2131362684, 4);
        sViewsWithIds.put(2131362626, 5);
        sViewsWithIds.put(2131362666, 6);
        sViewsWithIds.put(2131362989, 7);
    }

    public ShimmerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ShimmerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view in slot 0 is both the tagged root and the shimmer field kept by the base
        // class.
        super(bindingComponent, root
                , (ShimmerLayout) bindings[0]
                );
        this.shimmer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1 with 0x1, which hasPendingBindings reports as pending until
            // executeBindings resets it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
