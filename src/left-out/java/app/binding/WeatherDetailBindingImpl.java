/*
 * Concrete binding that copies a weather Data record into the detail card's views. setWeatherData
 * stores the record and sets dirty bit 0, and invalidateAll sets bit 1; each then requests a
 * rebind. executeBindings later copies and clears the flags under the object's lock. It then reads
 * the favorite state, title, code and custom flag, and writes them into the icon, the time view
 * and the code view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavivik.domain.model.results.weather.Data;

import imagebinding.ImageStateBinder;
import textbinding.TextBinder;

public final class WeatherDetailBindingImpl extends WeatherDetailBinding {

    /**
     * Maps view ids to slots 4 to 7 of the array that mapBindings fills, so those views are found
     * by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362196, 4);
        sViewsWithIds.put(2131362614, 5);
        sViewsWithIds.put(2131362982, 6);
        sViewsWithIds.put(2131362737, 7);
    }

    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public WeatherDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for an 8-slot array; slot 0 is the root card and the other slots feed
        // the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private WeatherDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((ImageView) bindings[3]), ((TextView) bindings[5]), ((TextView) bindings[2]), ((TextView) bindings[1]), ((RecyclerView) bindings[7]), ((ProgressBar) bindings[6]));
        iconView.setTag(null);
        timeView.setTag(null);
        codeView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass fills the views even if setWeatherData
        // is never called.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing happen in one locked step, so a setter call during the pass
            // leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String weatherDataTitle = null;
        java.lang.String weatherDataCode = null;
        boolean weatherDataIsFavorite = false;
        int weatherDataCustomVisibility = 0;
        boolean weatherDataCustom = false;
        Data weatherData = this.weatherData;

        // bit 0: weatherData was set, bit 1: everything was invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null record, title and code stay null and favorite and custom stay false, so
            // the code view is shown with no text.
            if (weatherData != null) {
                weatherDataCustom = weatherData.getCustom();
                weatherDataTitle = weatherData.getTitle();
                weatherDataCode = weatherData.getCode();
                weatherDataIsFavorite = weatherData.is_favorite();
            }
            if (weatherDataCustom) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }

            // custom entries hide the code but keep its space
            weatherDataCustomVisibility = weatherDataCustom ? View.INVISIBLE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ImageStateBinder.bind(this.iconView, weatherDataIsFavorite);
            TextBinder.bind(this.timeView, weatherDataTitle);
            TextBinder.bind(this.codeView, weatherDataCode);
            this.codeView.setVisibility(weatherDataCustomVisibility);
        }
    }

    @Override
    public final void setWeatherData(Data weatherData) {
        this.weatherData = weatherData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

}
