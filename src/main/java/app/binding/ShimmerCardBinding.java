/*
 * Binds a layout whose root is a ShimmerLayout and maps eight slots, but gives only that root to
 * the base class. The constructor clears the root's tag, registers itself on the root and marks
 * itself dirty. With no expressions, executeBindings just resets the flag, after which
 * hasPendingBindings reports false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerCardBinding extends ShimmerBinding {

    private static final SparseIntArray sViewsWithIds;

    // runtime flag for identifying dirty expressions
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids for slots 1 to 7; mapBindings locates these views, but the base class receives only
        // slot 0.
        sViewsWithIds.put(2131362219, 1);
        sViewsWithIds.put(2131362704, 2);
        sViewsWithIds.put(2131362665, 3);
        sViewsWithIds.put(2131362684, 4);
        sViewsWithIds.put(2131362626, 5);
        sViewsWithIds.put(2131362666, 6);
        sViewsWithIds.put(2131362989, 7);
    }

    public ShimmerCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ShimmerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, found through its layout tag, so the same view serves as the shimmer
        // field.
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
            // 0x1 is the only flag used; the constructor's call replaces the starting -1 with it.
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
