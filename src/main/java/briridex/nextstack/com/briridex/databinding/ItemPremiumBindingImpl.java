/*
 * Writes a PremiumResult into the premium row: the title goes straight to labelTitle, while the
 * free and premium Params objects go to PremiumBinding.setTextDetails for their own labels.
 * setData and invalidateAll record changes as bits in mDirtyFlags, and executeBindings applies
 * them on the next binding pass.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public class ItemPremiumBindingImpl extends ItemPremiumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // bottomLine and the two guidelines have ids but no expressions and sit in slots 4 to 6;
        // slots 0 to 3 hold the root and the three bound labels.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_line, 4);
        sViewsWithIds.put(R.id.guide_line_end, 5);
        sViewsWithIds.put(R.id.guide_line_center, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with all bits set, so the binding reports pending work until invalidateAll narrows
     * the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots match the indices 0 to 6 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find the bound labels.
        this.labelFree.setTag(null);
        this.labelPremium.setTag(null);
        this.labelTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 forces the first pass to write all three labels even before any data
            // arrives.
            mDirtyFlags = 0x2L;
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
        // Only id 3, the data variable, is accepted; any other id returns false.
        if (3 == variableId) {
            setData((com.quavivik.domain.model.results.PremiumResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.quavivik.domain.model.results.PremiumResult Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks new data; the lock pairs with the flag swap in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always reports that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavivik.domain.model.results.Params dataPremium = null;
        com.quavivik.domain.model.results.Params dataFree = null;
        java.lang.String dataTitle = null;
        com.quavivik.domain.model.results.PremiumResult data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // Null data leaves dataFree, dataPremium and dataTitle null, and those nulls still
                // reach the setters below.
                if (data != null) {
                    // read data.premium
                    dataPremium = data.getPremium();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.free
                    dataFree = data.getFree();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each label gets its own Params object; swapping dataFree and dataPremium here would
            // put each value under the other's label.
            com.quavivik.solromex.features.home.profile.premium.binding.PremiumBinding.setTextDetails(this.labelFree, dataFree);
            com.quavivik.solromex.features.home.profile.premium.binding.PremiumBinding.setTextDetails(this.labelPremium, dataPremium);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTitle, dataTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
