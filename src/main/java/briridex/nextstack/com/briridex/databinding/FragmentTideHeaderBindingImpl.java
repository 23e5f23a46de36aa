/*
 * Concrete tide header binding that looks up its views once and keeps one word of dirty flags for
 * rebinding. The public constructor fills an array of views by id. The private constructor casts
 * each slot into the base-class fields, clears the shimmer layout's tag, records the binding on
 * the root and calls invalidateAll. No layout variables feed the views, so a rebind pass only
 * resets the flags to zero.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public class FragmentTideHeaderBindingImpl extends FragmentTideHeaderBinding  {

    /**
     * Null because this layout includes no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's slot number picks which array entry becomes which field. For example,
        // R.id.img_moon_phase maps to 4, and bindings[4] is passed as imgMoonPhase. Slot 0 is the
        // shimmer layout root, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.label_container, 1);
        sViewsWithIds.put(R.id.label_date, 2);
        sViewsWithIds.put(R.id.label_phase_name, 3);
        sViewsWithIds.put(R.id.img_moon_phase, 4);
        sViewsWithIds.put(R.id.line_chart, 5);
        sViewsWithIds.put(R.id.img_empty_view, 6);
    }

    public FragmentTideHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one more than the highest slot, 6, so every mapped view fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTideHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.quavivik.solromex.features.details.wave.marker.DraggableLineChart) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
            );
        // Removes the tag mapBindings read to put the shimmer layout in slot 0.
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        // Flags the binding dirty only after every field is assigned, then requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, and any nonzero value counts as pending.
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
        // The lock keeps this reset from interleaving with invalidateAll on another thread.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
