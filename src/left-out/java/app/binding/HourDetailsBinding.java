/*
 * Fills an hour's detail labels from an Hour and five unit objects. Each setter stores its value,
 * ORs one dirty bit and schedules a rebind. executeBindings later takes and clears the bits under
 * the lock and reads from the hour only the values whose inputs changed. It passes each value with
 * its unit to DetailsBindings.setWindWaveText, or passes the time to DateTextBinder. invalidateAll
 * sets only the full-rebind bit, which every mask contains, so after construction all seven bound
 * labels are written once. The icon, the shimmer layout and the remaining labels receive no data
 * here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.domain.model.results.wind.Hour;
import com.quavivik.domain.model.results.wind.WindWaveData;
import com.quavivik.solromex.R;

import app.model.ForecastActions;
import app.model.PressureUnit;
import app.model.SpeedUnit;
import app.model.TabDestination;

public final class HourDetailsBinding extends BaseHourDetailsBinding {

    private static final SparseIntArray viewIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the
     * full-rebind bit alone.
     */
    private long dirtyFlags = -1L;

    static {
        // Maps layout ids to slots 8 to 34 of the 35-slot array that mapBindings fills; the
        // constructor then picks which slots become the base class's views.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iconIv, 8);
        viewIds.put(R.id.labelContainer, 9);
        viewIds.put(R.id.feelsLikeIv, 10);
        viewIds.put(R.id.feelsLikeTableValueTv, 11);
        viewIds.put(R.id.gustIv, 12);
        viewIds.put(R.id.gustTableValueTv, 13);
        viewIds.put(R.id.gustTextView, 14);
        viewIds.put(R.id.humidityIv, 15);
        viewIds.put(R.id.humidityTextView, 16);
        viewIds.put(R.id.humidityTextView2, 17);
        viewIds.put(R.id.humidityTextView3, 18);
        viewIds.put(R.id.pressureIv, 19);
        viewIds.put(R.id.textView13, 20);
        viewIds.put(R.id.pressureTableValueTv, 21);
        viewIds.put(R.id.pressureTextView, 22);
        viewIds.put(R.id.precipitationTableValueTv, 23);
        viewIds.put(R.id.textView16, 24);
        viewIds.put(R.id.rainIv, 25);
        viewIds.put(R.id.textView17, 26);
        viewIds.put(R.id.snowIv, 27);
        viewIds.put(R.id.snowTableValueTv, 28);
        viewIds.put(R.id.snowTextView, 29);
        viewIds.put(R.id.timeTitleTxt, 30);
        viewIds.put(R.id.uvIndexIv, 31);
        viewIds.put(R.id.uvIndexTableValueTv, 32);
        viewIds.put(R.id.visibilityDivider, 33);
        viewIds.put(R.id.visibilityTableValueTv, 34);
    }

    public HourDetailsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 35, null, viewIds));
    }

    private HourDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ShimmerFrameLayout) bindings[0], (ConstraintLayout) bindings[9],
                (ImageView) bindings[20], (TextView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[32],
                (TextView) bindings[7], (TextView) bindings[29], (TextView) bindings[6],
                (TextView) bindings[23], (TextView) bindings[4], (TextView) bindings[26],
                (TextView) bindings[5]);
        // Clears the lookup tags on the root and on the seven views that executeBindings writes
        // to, once those views have been found.
        this.shimmerLayout.setTag(null);
        this.timeLabel.setTag(null);
        this.windDirectionLabel.setTag(null);
        this.gustLabel.setTag(null);
        this.humidityLabel.setTag(null);
        this.pressureLabel.setTag(null);
        this.windSpeedLabel.setTag(null);
        this.temperatureLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setWindUnit(SpeedUnit windUnit) {
        // notifyChange tells the binding's own observers, while requestRebind schedules
        // executeBindings; bit 0x10 reaches only the gust and wind speed labels.
        this.windUnit = windUnit;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setTemperatureUnit(ForecastActions temperatureUnit) {
        // Bit 0x4 reaches only the temperature label, which is also passed this object as its
        // unit.
        this.temperatureUnit = temperatureUnit;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the bits inside the lock means a setter that runs during this pass
        // sets its bit afresh and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PressureUnit pressureUnit = this.pressureUnit;
        Hour hour = this.hour;
        ForecastActions temperatureUnit = this.temperatureUnit;
        TabDestination.WeatherTab humidityUnit = this.humidityUnit;
        SpeedUnit windUnit = this.windUnit;
        TabDestination.OverviewTab windDirectionUnit = this.windDirectionUnit;
        WindWaveData windSpeedWindWaveData = null;
        WindWaveData gustWindWaveData = null;
        String timeData = null;
        WindWaveData windDirectionWindWaveData = null;
        WindWaveData pressureWindWaveData = null;
        WindWaveData temperatureWindWaveData = null;
        WindWaveData humidityWindWaveData = null;

        // each value is read from the hour only when the hour or its unit changed
        if ((dirtyFlags & 0x7fL) != 0 && hour != null) {
            // Each mask is the hour bit 0x2 plus the full-rebind bit 0x40 plus the unit bit of the
            // label it feeds. For example, 0x52 adds windUnit 0x10, so after setWindUnit 0x10 &
            // 0x52 = 0x10 and wind speed and gust are reread. Meanwhile 0x10 & 0x42 = 0 leaves the
            // time alone.
            if ((dirtyFlags & 0x52L) != 0) {
                windSpeedWindWaveData = hour.getWindSpeed();
                gustWindWaveData = hour.getGust();
            }
            if ((dirtyFlags & 0x42L) != 0) {
                timeData = hour.getTime();
            }
            if ((dirtyFlags & 0x62L) != 0) {
                windDirectionWindWaveData = hour.getWindDirection();
            }
            if ((dirtyFlags & 0x43L) != 0) {
                pressureWindWaveData = hour.getPressure();
            }
            if ((dirtyFlags & 0x46L) != 0) {
                temperatureWindWaveData = hour.getAirTemperature();
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                humidityWindWaveData = hour.getHumidity();
            }
        }
        // Writes use the same masks as the reads above, so each label is rewritten exactly when
        // its inputs were refreshed.
        if ((dirtyFlags & 0x42L) != 0) {
            app.ui.date.DateTextBinder.setTodayText(this.timeLabel, timeData);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            com.quavivik.solromex.features.details.DetailsBindings.setWindWaveText(this.windDirectionLabel, windDirectionWindWaveData, windDirectionUnit);
        }
        // Gust and wind speed share windUnit and are always rewritten together.
        if ((dirtyFlags & 0x52L) != 0) {
            com.quavivik.solromex.features.details.DetailsBindings.setWindWaveText(this.gustLabel, gustWindWaveData, windUnit);
            com.quavivik.solromex.features.details.DetailsBindings.setWindWaveText(this.windSpeedLabel, windSpeedWindWaveData, windUnit);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            com.quavivik.solromex.features.details.DetailsBindings.setWindWaveText(this.humidityLabel, humidityWindWaveData, humidityUnit);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            com.quavivik.solromex.features.details.DetailsBindings.setWindWaveText(this.pressureLabel, pressureWindWaveData, pressureUnit);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            com.quavivik.solromex.features.details.DetailsBindings.setWindWaveText(this.temperatureLabel, temperatureWindWaveData, temperatureUnit);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which is part of every mask in executeBindings, so
            // the next pass rewrites every bound label.
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): pressureUnit
        flag 1 (0x2L): hour
        flag 2 (0x4L): temperatureUnit
        flag 3 (0x8L): humidityUnit
        flag 4 (0x10L): windUnit
        flag 5 (0x20L): windDirectionUnit
        flag 6 (0x40L): full rebind
        flag mapping end*/

    @Override
    public final void setHour(Hour hour) {
        // Marks 0x2, which is present in every mask, so a new hour refreshes each bound label with
        // whatever units are currently stored.
        this.hour = hour;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setWindDirectionUnit(TabDestination.OverviewTab windDirectionUnit) {
        // Bit 0x20 appears only in the wind direction mask 0x62.
        this.windDirectionUnit = windDirectionUnit;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setHumidityUnit(TabDestination.WeatherTab humidityUnit) {
        // Bit 0x8 falls only within 0x4a, the humidity mask.
        this.humidityUnit = humidityUnit;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setPressureUnit(PressureUnit pressureUnit) {
        // Bit 0x1 falls only within 0x43, so a new pressure unit changes the pressure label alone.
        this.pressureUnit = pressureUnit;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
}
