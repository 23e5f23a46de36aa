/*
 * Connects a search-result card to a search Data object. The constructor collects the card's six
 * views from the inflated root. setData stores the object, raises bit 0 and asks for a rebind. The
 * views change only when executeBindings runs: it copies and clears the dirty flags, then writes
 * the title, code, favourite, place and progress state into them. Every read and write of
 * mDirtyFlags happens inside synchronized(this), so marking work and running it never see a
 * half-updated flag word.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSearchBindingImpl extends ItemSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of binding slots. With no included layouts and no id map,
        // mapBindings fills slots 0 to 5 from the inflated root, and the private constructor below
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 1 is the icon, 4 the favourite image, 5 the progress bar, 3 the code
        // label and 2 the title label. A wrong index casts or binds the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once the views are mapped, so the binding markers from the layout do
        // not stay on the views.
        this.imgIconItem.setTag(null);
        this.itemImgFavorite.setTag(null);
        this.itemProgressBar.setTag(null);
        this.labelCode.setTag(null);
        this.labelTitle.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root with this binding, so a later lookup of the binding for that view returns
        // this instance.
        setRootTag(root);
        // Starts with bit 1 set, so the first executeBindings fills every view even before setData
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending bit 0, but bit 1 alone still passes
                // the 0x3 test in executeBindings, so no update is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. After construction or setData this stays true until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled. Any other id returns false so the caller knows the value
        // was not taken, and an object of another type fails the cast.
        if (3 == variableId) {
            setData((com.quavivik.domain.model.results.search.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.quavivik.domain.model.results.search.Data Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending bit 1 from invalidateAll alongside the new bit 0.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 3, the same id setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step. A setData that arrives during the
            // binding work sets a fresh bit and gets another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataCode = null;
        java.lang.Boolean dataIs_favorite = null;
        boolean dataIsProgress = false;
        com.quavivik.domain.model.results.search.Data data = mData;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataIs_favorite = false;
        int dataIsProgressViewVISIBLEViewGONE = 0;
        boolean dataIs_place = false;

        // 0x3 covers both bits, so either setData or invalidateAll leads to a full read of data.
        // With data null, the strings stay null and the booleans stay false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.code
                    dataCode = data.getCode();
                    // read data.is_favorite
                    dataIs_favorite = data.is_favorite();
                    // read data.is_place
                    dataIs_place = data.is_place();
                    // read data.isProgress
                    dataIsProgress = data.isProgress();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsProgress) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }


            // read safeUnbox(data.is_favorite)
            androidxDatabindingViewDataBindingSafeUnboxDataIs_favorite = androidx.databinding.ViewDataBinding.safeUnbox(dataIs_favorite);
            // read data.isProgress ? View.VISIBLE : View.GONE
            dataIsProgressViewVISIBLEViewGONE = ((dataIsProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Worked case with data null: labelCode is GONE, the progress bar is GONE, and the
        // favourite image is VISIBLE and set with false.
        if ((dirtyFlags & 0x3L) != 0) {

                com.quavivik.solromex.features.home.homePage.search.binding.SearchBinding.setImage(this.imgIconItem, dataIs_place);
                // INVISIBLE rather than GONE keeps the icon's space in the layout. For example,
                // isProgress false with is_place true gives INVISIBLE, while both false gives
                // VISIBLE.
                this.itemImgFavorite.setVisibility(((dataIsProgress || dataIs_place) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE)));
                // safeUnbox turns a null is_favorite into false, so a missing flag shows the
                // not-favourite state.
                com.quavivik.solromex.features.home.binding.HomeBinding.setFavoriteIcon(this.itemImgFavorite, androidxDatabindingViewDataBindingSafeUnboxDataIs_favorite);
                this.itemProgressBar.setVisibility(dataIsProgressViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelCode, dataCode);
                // The code label hides only when code is null; an empty string still leaves it
                // VISIBLE.
                this.labelCode.setVisibility(((dataCode) != (null) ?
                        (android.view.View.VISIBLE) :
                        (android.view.View.GONE)));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTitle, dataTitle);
        }
    }
    // bit 0: data changed, bit 1: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
