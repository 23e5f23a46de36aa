/*
 * Concrete tide footer binding that finds the layout's views once and then tracks rebinding with
 * one dirty-flag word. The public constructor maps views by id into an array. The private
 * constructor casts each array slot into the matching base-class field, clears the shimmer
 * container's tag, records the binding on the root and schedules a rebind. Because no layout
 * variables are bound, executeBindings only clears the flags, so hasPendingBindings turns false
 * after one rebind pass.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public class FragmentTideFooterBindingImpl extends FragmentTideFooterBinding  {

    /**
     * A null value means this layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array; slot 0 holds the shimmer container,
        // which needs no id entry. For example, R.id.list_dates maps to 2, so bindings[2] is cast
        // to RecyclerView and becomes listDates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_tide, 1);
        sViewsWithIds.put(R.id.list_dates, 2);
        sViewsWithIds.put(R.id.tide_details_view, 3);
        sViewsWithIds.put(R.id.astronomy_view, 4);
        sViewsWithIds.put(R.id.container_error, 5);
    }

    public FragmentTideFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the array for slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTideFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quavivik.solromex.features.details.tide.view.AstronomyDataView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.quavivik.solromex.features.details.tide.view.TideDetailsView) bindings[3]
            );
        // Clears the tag that let mapBindings place the shimmer container in slot 0.
        this.containerShimmer.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first requested rebind sees complete references.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; while it is set, hasPendingBindings reports true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flags under the lock is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
