/*
 * Fills a row of hourly weather readings from one Hour and six unit settings. Each setter stores
 * its value in a BaseHourDetailsBinding field, ORs its own bit into mDirtyFlags, calls a() and
 * asks for a rebind. executeBindings later reads and clears the flags in one locked step and
 * refreshes only the labels whose inputs changed. Each label depends on the hour bit 0x2, the
 * invalidate bit 0x40 and, except the time label, one unit bit. A full invalidation therefore
 * redraws every label, while a unit change touches only its own labels.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ForecastActions;
import app.model.PressureUnit;
import app.model.SpeedUnit;
import app.model.TabDestination.OverviewTab;
import app.model.TabDestination.WeatherTab;
import app.ui.date.DateTextBinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.domain.model.results.wind.Hour;
import com.quavivik.domain.model.results.wind.WindWaveData;
import com.quavivik.solromex.R;
import com.quavivik.solromex.features.details.DetailsBindings;

public final class WeatherDetailsBinding extends BaseHourDetailsBinding {

    /**
     * Slots for the ids in this table start at 8. mapBindings fills slots 0 to 7 from the root and
     * the remaining views, giving the 35 entries that the constructor reads by index.
     */
    private static final SparseIntArray viewIndices;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.airPressureBlock, 8);
        viewIndices.put(R.id.airTemperatureBlock, 9);
        viewIndices.put(R.id.cloudCoverBlock, 10);
        viewIndices.put(R.id.discomfortBlock, 11);
        viewIndices.put(R.id.discomfortIcon, 12);
        viewIndices.put(R.id.gustBlock, 13);
        viewIndices.put(R.id.gustDirectionIcon, 14);
        viewIndices.put(R.id.gustIcon, 15);
        viewIndices.put(R.id.gustUnitLabel, 16);
        viewIndices.put(R.id.gustUnitLabel2, 17);
        viewIndices.put(R.id.gustUnitLabel3, 18);
        viewIndices.put(R.id.gustUnitLabel4, 19);
        viewIndices.put(R.id.gustUnitLabel5, 20);
        viewIndices.put(R.id.humidityBlock, 21);
        viewIndices.put(R.id.humidityIcon, 22);
        viewIndices.put(R.id.humidityIcon2, 23);
        viewIndices.put(R.id.relativeHumidityBlock, 24);
        viewIndices.put(R.id.relativeHumidityIcon, 25);
        viewIndices.put(R.id.timeBlock, 26);
        viewIndices.put(R.id.waterHumidityBlock, 27);
        viewIndices.put(R.id.waterHumidityIcon, 28);
        viewIndices.put(R.id.waterHumidityLabel, 29);
        viewIndices.put(R.id.waterTemperatureBlock, 30);
        viewIndices.put(R.id.waterTemperatureIcon, 31);
        viewIndices.put(R.id.waterTemperatureLabel, 32);
        viewIndices.put(R.id.leftGuide, 33);
        viewIndices.put(R.id.rightGuide, 34);
    }

    private long mDirtyFlags;

    public WeatherDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 35 is the array size, covering indices 0 to 34, and no layouts are included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, (ViewDataBinding.IncludedLayouts) null, viewIndices));
    }

    private WeatherDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the mapped views by position, so each index here must stay in
        // step with viewIndices and with the base constructor's parameter order.
        super(bindingComponent,
                root,
                (ShimmerFrameLayout) bindings[0],
                (ConstraintLayout) bindings[9],
                (ImageView) bindings[20],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[12],
                (TextView) bindings[2],
                (TextView) bindings[32],
                (TextView) bindings[7],
                (TextView) bindings[29],
                (TextView) bindings[6],
                (TextView) bindings[23],
                (TextView) bindings[4],
                (TextView) bindings[26],
                (TextView) bindings[5]);
        // invalidateAll at the end of the constructor replaces this -1, leaving only the 0x40 bit
        // set.
        this.mDirtyFlags = -1L;
        // Mapping is finished, so the tags on these views are reset to null.
        this.feelsLikeBlock.setTag((Object) null);
        this.labelTime.setTag((Object) null);
        this.labelWindDirection.setTag((Object) null);
        this.labelWindGust.setTag((Object) null);
        this.waterHumidityLabel.setTag((Object) null);
        this.waterTemperatureLabel.setTag((Object) null);
        this.windSpeedLabel.setTag((Object) null);
        this.windWaveLabel.setTag((Object) null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setWindUnit(@Nullable app.model.SpeedUnit Unit) {
        this.mWindUnit = Unit;
        synchronized (this) {
            // The wind unit bit 0x10 is in mask 0x52 only, so a change rebinds the gust and
            // wind-speed labels and nothing else.
            this.mDirtyFlags |= 16L;
        }
        this.a();
        this.requestRebind();
    }

    @Override
    public void setTemperatureUnit(@Nullable ForecastActions Unit) {
        this.mTemperatureUnit = Unit;
        synchronized (this) {
            // Bit 0x4 is in mask 0x46 only, which refreshes airTemperature in windWaveLabel.
            this.mDirtyFlags |= 4L;
        }
        this.a();
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the pending bits rather than ORing into them. 0x40 is in
            // every mask below, so the next pass still rebinds every label.
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while a setter or invalidateAll has left a bit that executeBindings has
            // not yet cleared.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void setHour(@Nullable Hour newHour) {
        this.mHour = newHour;
        synchronized (this) {
            // The hour bit 0x2 is in every mask, so a new hour refreshes all seven labels.
            this.mDirtyFlags |= 2L;
        }
        this.a();
        this.requestRebind();
    }

    @Override
    public void setWindDirectionUnit(@Nullable OverviewTab Unit) {
        this.mWindDirectionUnit = Unit;
        synchronized (this) {
            // Bit 0x20 feeds mask 0x62, which rebinds the wind direction label.
            this.mDirtyFlags |= 32L;
        }
        this.a();
        this.requestRebind();
    }

    @Override
    public void setHumidityUnit(@Nullable WeatherTab Unit) {
        this.mHumidityUnit = Unit;
        synchronized (this) {
            // Bit 0x8 feeds mask 0x4a, which puts humidity into waterHumidityLabel.
            this.mDirtyFlags |= 8L;
        }
        this.a();
        this.requestRebind();
    }

    @Override
    public void setPressureUnit(@Nullable PressureUnit pressureUnit) {
        this.mPressureUnit = pressureUnit;
        synchronized (this) {
            // Bit 0x1 feeds mask 0x43, which puts pressure into waterTemperatureLabel.
            this.mDirtyFlags |= 1L;
        }
        this.a();
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed in the same locked step, so a setter that runs after
            // this point leaves its bit for the next pass and it is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These fields are read outside the lock. When hour is null, every reading stays null and
        // the labels are still bound with null.
        PressureUnit pressureUnit = this.mPressureUnit;
        Hour hour = this.mHour;
        ForecastActions temperatureUnit = this.mTemperatureUnit;
        WeatherTab humidityUnit = this.mHumidityUnit;
        SpeedUnit windUnit = this.mWindUnit;
        OverviewTab windDirectionUnit = this.mWindDirectionUnit;
        String hourTime = null;
        WindWaveData windWaveData = null;
        WindWaveData humidity = null;
        WindWaveData pressure = null;
        WindWaveData airTemperature = null;
        WindWaveData gust = null;
        WindWaveData windSpeed = null;
        // 0x7f covers all seven bits: pressure 0x1, hour 0x2, temperature 0x4, humidity 0x8, wind
        // 0x10, direction 0x20 and invalidate 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Worked example: after setWindUnit alone the flags are 0x10. 0x10 & 0x52 is nonzero,
            // so gust and windSpeed are read. 0x10 & 0x42 is 0, so the time is skipped.
            if (((dirtyFlags & 0x52L) != 0)) {
                // read hour.windSpeed and hour.gust
                if (hour != null) {
                    windSpeed = hour.getWindSpeed();
                    gust = hour.getGust();
                }
            }
            if (((dirtyFlags & 0x42L) != 0)) {

                // read hour.time
                if (hour != null) {
                    hourTime = hour.getTime();
                }
            }
            if (((dirtyFlags & 0x62L) != 0)) {

                // read wind Direction
                if (hour != null) {
                    windWaveData = hour.getWindDirection();
                }
            }
            if (((dirtyFlags & 0x43L) != 0)) {

                // read hour.pressure
                if (hour != null) {
                    pressure = hour.getPressure();
                }
            }
            if (((dirtyFlags & 0x46L) != 0)) {

                // read hour.airTemperature
                if (hour != null) {
                    airTemperature = hour.getAirTemperature();
                }
            }
            if (((dirtyFlags & 0x4aL) != 0)) {

                // read hour.humidity
                if (hour != null) {
                    humidity = hour.getHumidity();
                }
            }
        }
        // The time label has no unit, so only a new hour or a full invalidation (0x42) updates it.
        if ((dirtyFlags & 0x42L) != 0) {

            DateTextBinder.setTodayText(this.labelTime, hourTime);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            DetailsBindings.setWindWaveText(this.labelWindDirection, windWaveData, windDirectionUnit);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Gust and wind speed share windUnit and its bit, so they always update together.
            DetailsBindings.setWindWaveText(this.labelWindGust, gust, windUnit);
            DetailsBindings.setWindWaveText(this.windSpeedLabel, windSpeed, windUnit);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            DetailsBindings.setWindWaveText(this.waterHumidityLabel, humidity, humidityUnit);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            DetailsBindings.setWindWaveText(this.waterTemperatureLabel, pressure, pressureUnit);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            DetailsBindings.setWindWaveText(this.windWaveLabel, airTemperature, temperatureUnit);
        }
    }
}
