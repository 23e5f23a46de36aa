/*
 * Copies an OverviewBottomData model into the row's image and its two labels. setData and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under a lock, reads the model once, and writes all three views whenever new
 * data or a full refresh is pending.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemOverviewBottomBindingImpl extends ItemOverviewBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemOverviewBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOverviewBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views, now that each is held in a
        // field.
        this.imgTemp.setTag(null);
        this.labelTitle.setTag(null);
        this.labelValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 stands for a full refresh, whether or not data has been set.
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
        // Only id 3, the data variable, is handled; any other id leaves the binding unchanged and
        // returns false.
        if (3 == variableId) {
            setData((com.quavivik.solromex.features.details.overview.model.OverviewBottomData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.quavivik.solromex.features.details.overview.model.OverviewBottomData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the model as changed; the lock keeps this write from racing with the
            // flag swap in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setData that arrives during this pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataValue = null;
        com.quavivik.solromex.features.details.overview.model.OverviewBottomData data = mData;
        int dataImage = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the title and value become null and the image id becomes 0, and
                // these values are still passed to the view setters.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.value
                    dataValue = data.getValue();
                    // read data.image
                    dataImage = data.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.quavivik.solromex.features.details.DetailsBinding.setImage(this.imgTemp, dataImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTitle, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelValue, dataValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
