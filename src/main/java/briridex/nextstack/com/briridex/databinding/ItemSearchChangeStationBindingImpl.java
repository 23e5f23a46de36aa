/*
 * Connects the change-station search row to a ChangeStationListItem. The constructor maps five
 * views, setData stores the item and raises bit 0, and executeBindings copies and clears the flags
 * under the lock. It then writes the title, code and favourite state into the views. The icon is
 * found through its id rather than a binding marker, and executeBindings never touches it.
 * invalidateAll and setData only schedule work; the views change only when executeBindings runs.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import briridex.nextstack.com.briridex.R;

public class ItemSearchChangeStationBindingImpl extends ItemSearchChangeStationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon takes slot 4 by its id, while slots 0 to 3 come from marked views. That is why
        // the icon is the one view whose tag the constructor does not clear.
        sViewsWithIds.put(R.id.img_icon_item, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSearchChangeStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the title, 2 the code, 3 the favourite image and 4 the
        // icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSearchChangeStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A wrong slot index here would cast or bind the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.itemImgFavorite.setTag(null);
        this.labelCode.setTag(null);
        this.labelTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with bit 1, so the first pass fills every view before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone passes the 0x3 test, so overwriting a pending bit 0 loses nothing.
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
        // Only id 3 is accepted. Other ids return false, and an object of another type fails the
        // cast.
        if (3 == variableId) {
            setData((com.quavivik.solromex.features.details.changeStation.model.ChangeStationListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.quavivik.solromex.features.details.changeStation.model.ChangeStationListItem Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending bit 1 next to the new bit 0.
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 matches the id setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock lets a setData during the pass raise a new bit and get
            // its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        boolean dataIsFavorite = false;
        int labelCodeAndroidViewViewVISIBLELabelCodeAndroidViewViewGONE = 0;
        java.lang.String dataCode = null;
        com.quavivik.solromex.features.details.changeStation.model.ChangeStationListItem data = mData;

        // Either bit triggers the reads. With data null, title and code stay null and isFavorite
        // stays false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.isFavorite
                    dataIsFavorite = data.isFavorite();
                    // read data.code
                    dataCode = data.getCode();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataCode != null) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read data.code != null ? View.VISIBLE : View.GONE
                labelCodeAndroidViewViewVISIBLELabelCodeAndroidViewViewGONE = ((dataCode) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, code null hides labelCode with GONE, while an empty code still shows it.
        // isFavorite is a primitive, so it goes to setFavoriteIcon without unboxing.
        if ((dirtyFlags & 0x3L) != 0) {

                com.quavivik.solromex.features.home.binding.HomeBinding.setFavoriteIcon(this.itemImgFavorite, dataIsFavorite);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelCode, dataCode);
                this.labelCode.setVisibility(labelCodeAndroidViewViewVISIBLELabelCodeAndroidViewViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTitle, dataTitle);
        }
    }
    // bit 0: data changed, bit 1: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
