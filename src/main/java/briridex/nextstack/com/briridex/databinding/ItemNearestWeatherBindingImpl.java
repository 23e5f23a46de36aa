/*
 * Fills the nearest-weather row from a weather Data object. setData and invalidateAll only set
 * bits in mDirtyFlags and request a rebind; the views are written later, when the framework runs
 * executeBindings. Bit 0x1 marks new data and bit 0x2 marks a full refresh, and either one causes
 * every bound view to be rewritten.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public class ItemNearestWeatherBindingImpl extends ItemNearestWeatherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression go to slots 4 to 7, while slots 0 to 3 hold
        // the root card and the three bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_main, 4);
        sViewsWithIds.put(R.id.label_custom_station, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.list_child_weather, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemNearestWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemNearestWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            );
        // Clears the tags that mapBindings used to find the bound views, now that each view is
        // held in a field.
        this.imgFavorite.setTag(null);
        this.labelName.setTag(null);
        this.labelStationId.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 3, the data variable, is accepted; any other id returns false so the caller
        // knows nothing was set.
        if (3 == variableId) {
            setData((com.quavivik.domain.model.results.weather.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.quavivik.domain.model.results.weather.Data Data) {
        this.mData = Data;
        synchronized(this) {
            // This lock pairs with the one in executeBindings, so a flag set here is either seen
            // by the current pass or left for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so the views change only through setData or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        boolean dataIs_favorite = false;
        java.lang.String dataCode = null;
        com.quavivik.domain.model.results.weather.Data data = mData;
        int dataCustomViewINVISIBLEViewVISIBLE = 0;
        boolean dataGetCustom = false;

        // Mask 0x3 covers both new data and a full refresh; after only invalidateAll the flags are
        // 0x2, and all four views are still written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the defaults stand: null title and code, with favorite and custom
                // both false.
                if (data != null) {
                    // read data.custom
                    dataGetCustom = data.getCustom();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.code
                    dataCode = data.getCode();
                    // read data.is_favorite
                    dataIs_favorite = data.is_favorite();
                }
            // These bits change only the local copy and are not read again in this pass.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataGetCustom) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read data.custom ? View.INVISIBLE : View.VISIBLE
                dataCustomViewINVISIBLEViewVISIBLE = ((dataGetCustom) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.quavivik.solromex.features.home.binding.HomeBinding.setFavoriteIcon(this.imgFavorite, dataIs_favorite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelName, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelStationId, dataCode);
            // For custom stations the id label becomes INVISIBLE, not GONE, so it keeps its space
            // in the layout; otherwise it is VISIBLE.
            this.labelStationId.setVisibility(dataCustomViewINVISIBLEViewVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.custom ? View.INVISIBLE : View.VISIBLE
        flag 3 (0x8L): data.custom ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
