/*
 * Concrete binding for item_child_weather that shows a weather image chosen from the first weather
 * entry of the current Forecast. setData stores the forecast, sets a dirty bit and schedules a
 * rebind. executeBindings later takes a snapshot of the bits and clears them under a lock. It then
 * reads data.weather.get(0).id, guarding against null and empty values, and passes the id to
 * HomeBinding.setWeatherImage. The two text views are exposed to callers but are not written here.
 */
package briridex.nextstack.com.briridex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.quavivik.domain.model.results.forecast.Forecast;
import com.quavivik.domain.model.results.forecast.Weather;
import com.quavivik.solromex.features.home.binding.HomeBinding;

import java.util.List;

public class ItemChildWeatherBindingImpl extends ItemChildWeatherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots in the bindings array: label_time goes to slot 2 and
        // label_temp to slot 3. Slots 0 and 1 hold the container and the image, which are found
        // without ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_time, 2);
        sViewsWithIds.put(R.id.label_temp, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout containerLayout;
    @NonNull
    private final ImageView imgWeather;

    public ItemChildWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the root view, and the private constructor then
        // picks the views out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemChildWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.containerLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate this view.
        this.containerLayout.setTag(null);
        this.imgWeather = (ImageView) bindings[1];
        this.imgWeather.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit, so the first executeBindings pass sets the image
        // even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones start value with the single
                // invalidate-all bit 0x2.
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
        if (3 == variableId) {
            // Only variable id 3 is accepted; any other id returns false and leaves the state
            // unchanged. Passing a non-Forecast object for id 3 throws ClassCastException.
            setData((Forecast) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable Forecast Data) {
        this.mData = Data;
        synchronized(this) {
            // Sets bit 0x1 under the lock so the next executeBindings snapshot sees it. If a pass
            // has already cleared the flags, this bit survives for the following pass.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing happen together, so any bit set after this point triggers
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        Forecast data = mData;
        List<Weather> dataWeather = null;
        int dataWeatherId = 0;
        Weather dataWeatherX2Id = null;

        // Mask 0x3 covers both the data bit and the invalidate-all bit. For example, after setData
        // the flags are 0x1, and 0x1 & 0x3 = 0x1, so the image is rebound.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.weather
                    dataWeather = data.getWeather();
                }


                // A null forecast, a null list or an empty list leaves dataWeatherId at 0, so
                // setWeatherImage receives 0 in each of those cases.
                if (dataWeather != null && !dataWeather.isEmpty()) {
                    // read data.weather.get(0)
                    dataWeatherX2Id = dataWeather.get(0);
                }


                if (dataWeatherX2Id != null) {
                    // read data.weather.get(0).id
                    dataWeatherId = dataWeatherX2Id.getId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            HomeBinding.setWeatherImage(this.imgWeather, dataWeatherId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
