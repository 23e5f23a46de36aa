/*
 * Concrete wave bottom binding that fetches its views once by id and tracks rebind state in a
 * single flag word. The public constructor builds the view array, and the private constructor
 * casts slots into fields, clears the shimmer container's tag and records the binding on the root.
 * Because it binds no variables, invalidateAll sets a flag that executeBindings simply clears.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public class FragmentWaveBottomBindingImpl extends FragmentWaveBottomBinding  {

    /**
     * No included sub-layouts, hence null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers decide the casts below. For example, R.id.table_wave maps to 3, so
        // bindings[3] becomes tableWave, and the unmapped root shimmer container takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_table, 1);
        sViewsWithIds.put(R.id.list_dates, 2);
        sViewsWithIds.put(R.id.table_wave, 3);
        sViewsWithIds.put(R.id.container_error, 4);
    }

    public FragmentWaveBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 through 4, cover the root and four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWaveBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.quavivik.solromex.features.details.table.WaveBottomTableView) bindings[3]
            );
        // Drops the tag used to find the shimmer container as slot 0.
        this.containerShimmer.setTag(null);
        setRootTag(root);
        // Placed last so the rebind it requests sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, and hasPendingBindings tests only for nonzero.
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
        // Resetting to zero is the whole pass, since no views take bound values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
