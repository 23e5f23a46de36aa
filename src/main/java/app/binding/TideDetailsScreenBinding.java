/*
 * Binds a layout whose root is a ShimmerFrameLayout, with a ConstraintLayout, a list and detail
 * views found by id. It maps six slots and passes all six to the base class. Only slot 0 is
 * tagged, so only its tag is cleared. The binding holds no expressions, and each pass only resets
 * the flag set by the constructor's invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class TideDetailsScreenBinding extends TideBaseBinding {

    private static final SparseIntArray sViewsWithIds;

    // runtime flag for identifying dirty expressions
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids for slots 1 to 5; slot 1 is the ConstraintLayout the base class calls rootLayout, a
        // different view from the shimmer root in slot 0.
        sViewsWithIds.put(2131362225, 1);
        sViewsWithIds.put(2131362738, 2);
        sViewsWithIds.put(2131363203, 3);
        sViewsWithIds.put(2131361965, 4);
        sViewsWithIds.put(2131362190, 5);
    }

    public TideDetailsScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TideDetailsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the astronomy view, row, shimmer, layout, list and details in that
        // order, so the slots go in as 4, 5, 0, 1, 2, 3.
        super(bindingComponent, root
                , (com.quavivik.solromex.features.details.tide.view.AstronomyDataView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.quavivik.solromex.features.details.tide.view.TideDetailsView) bindings[3]
                );
        // The shimmer container is the tagged root, so its tag is the one cleared.
        this.shimmerLayout.setTag(null);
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
            // Replaces the starting -1 with 0x1, so hasPendingBindings stays true until the first
            // pass.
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
