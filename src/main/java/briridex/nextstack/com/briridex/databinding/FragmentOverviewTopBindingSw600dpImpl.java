/*
 * Binds a ForecastDaily and a TimeUtils into the same nineteen view slots as
 * FragmentOverviewTopBindingImpl, with the same id-to-slot table, dirty bits and masks.
 * Construction maps the inflated tree, stores the views through the base constructor and requests
 * a full refresh. Setters record which input changed as a bit in mDirtyFlags. executeBindings
 * turns those bits into updates of the sunrise and sunset times, the capitalized weather
 * description, the weather icon and the formatted date. Bit 0x1 belongs to timeUtils, 0x2 to
 * forecastDaily and 0x4 to invalidateAll.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import briridex.nextstack.com.briridex.R;

public class FragmentOverviewTopBindingSw600dpImpl extends FragmentOverviewTopBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container_main, 6);
        sViewsWithIds.put(R.id.container_sun_progress, 7);
        sViewsWithIds.put(R.id.label_sunrise, 8);
        sViewsWithIds.put(R.id.appCompatImageView, 9);
        sViewsWithIds.put(R.id.appCompatImageView2, 10);
        sViewsWithIds.put(R.id.label_sunset, 11);
        sViewsWithIds.put(R.id.label_temp, 12);
        sViewsWithIds.put(R.id.lInfo, 13);
        sViewsWithIds.put(R.id.container_min_temp, 14);
        sViewsWithIds.put(R.id.label_min_temp_description, 15);
        sViewsWithIds.put(R.id.container_weather_desc, 16);
        sViewsWithIds.put(R.id.container_max_temp, 17);
        sViewsWithIds.put(R.id.label_max_temp_description, 18);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView4;

    /**
     * Asks mapBindings for 19 slots, which covers indices 0 through 18 as read by the private
     * constructor.
     */
    public FragmentOverviewTopBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentOverviewTopBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 since nothing observable is tracked. Every index must match
        // the table above: container_min_temp is put at 14, so bindings[14] is what becomes
        // containerMinTemp.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            );
        // Removes the tags from the slot 0 to 5 views after mapBindings has located them.
        this.containerShimmer.setTag(null);
        this.labelDate.setTag(null);
        this.labelSunriseTime.setTag(null);
        this.labelSunsetTime.setTag(null);
        this.labelWeatherDescription.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Links the root view to this binding so that binding the same view again returns this
        // instance.
        setRootTag(root);
        // Without this call no bits would be set, and the views would stay empty until a setter
        // ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x4, which still satisfies both masks in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a setter or invalidateAll call and the next executeBindings, which
            // resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the timeUtils variable id, 6 the forecastDaily one
        if (23 == variableId) {
            setTimeUtils((com.quavivik.core.utils.TimeUtils) variable);
        }
        else if (6 == variableId) {
            setForecastDaily((com.quavivik.domain.model.results.forecast.ForecastDaily) variable);
        }
        else {
            // Returns false for an id this layout does not declare, so the caller can tell the
            // value was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimeUtils(@Nullable com.quavivik.core.utils.TimeUtils TimeUtils) {
        this.mTimeUtils = TimeUtils;
        synchronized(this) {
            // Bit 0x1 matches only the 0x7 mask, so a new formatter updates just the date label.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the property change before the view update is queued.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setForecastDaily(@Nullable com.quavivik.domain.model.results.forecast.ForecastDaily ForecastDaily) {
        this.mForecastDaily = ForecastDaily;
        synchronized(this) {
            // Bit 0x2 matches both the 0x6 and 0x7 masks, so all five bound views are refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are watched here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setter that races with
            // this pass sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String forecastDailyWeatherDescription = null;
        java.lang.String forecastDailyWeatherDescriptionCapitalizeWords = null;
        long forecastDailySunsetLong = 0;
        long forecastDailySunriseLong = 0;
        int forecastDailyWeatherJava0IdInt = 0;
        com.quavivik.core.utils.TimeUtils timeUtils = mTimeUtils;
        com.quavivik.domain.model.results.forecast.ForecastDaily forecastDaily = mForecastDaily;
        long forecastDailyDtLong = 0;
        java.lang.String labelDateGetTimeToStringForecastDailyDtInt = null;
        java.lang.String labelDateGetTimeToStringForecastDailyDtCapitalizeWords = null;
        java.util.List<com.quavivik.domain.model.results.forecast.Weather> forecastDailyWeatherJavaUtilListComNextstackDomainModelResultsForecastWeather = null;
        com.quavivik.domain.model.results.forecast.Weather forecastDailyWeatherJava0 = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    // A null forecast leaves the times at 0 and the weather list null; these
                    // defaults still reach the views.
                    if (forecastDaily != null) {
                        // read forecastDaily.sunset
                        forecastDailySunsetLong = forecastDaily.getSunset();
                        // read forecastDaily.weather
                        forecastDailyWeatherJavaUtilListComNextstackDomainModelResultsForecastWeather = forecastDaily.getWeather();
                        // read forecastDaily.sunrise
                        forecastDailySunriseLong = forecastDaily.getSunrise();
                    }


                    // Only index 0 is read; an empty list leaves it null.
                    if (forecastDailyWeatherJavaUtilListComNextstackDomainModelResultsForecastWeather != null && !forecastDailyWeatherJavaUtilListComNextstackDomainModelResultsForecastWeather.isEmpty()) {
                        // read forecastDaily.weather.get(0)
                        forecastDailyWeatherJava0 = forecastDailyWeatherJavaUtilListComNextstackDomainModelResultsForecastWeather.get(0);
                    }

                    // With no first entry, the icon receives id 0 and the description text is
                    // built from null.
                    if (forecastDailyWeatherJava0 != null) {
                        // read forecastDaily.weather.get(0).getDescription()
                        forecastDailyWeatherDescription = forecastDailyWeatherJava0.getDescription();
                        // read forecastDaily.weather.get(0).getId()
                        forecastDailyWeatherJava0IdInt = forecastDailyWeatherJava0.getId();
                    }

                    // read forecastDaily.weather.get(0).getDescription().capitalizeWords()
                    forecastDailyWeatherDescriptionCapitalizeWords = com.quavivik.solromex.util.ValueExtensionKt.capitalizeWords(forecastDailyWeatherDescription);

            }
            // Fetched in the wider block because the date text needs dt even when only the
            // formatter changed.
            if (forecastDaily != null) {
                // read forecastDaily.dt
                forecastDailyDtLong = forecastDaily.getDt();
            }

            // A null TimeUtils leaves the raw date string null before capitalizeWords runs.
            if (timeUtils != null) {
                // read timeUtils.getTimeToString((int) forecastDaily.dt)
                labelDateGetTimeToStringForecastDailyDtInt = timeUtils.getTimeToString((int) forecastDailyDtLong);
            }

            // read timeUtils.getTimeToString((int) forecastDaily.dt).capitalizeWords()
            labelDateGetTimeToStringForecastDailyDtCapitalizeWords = com.quavivik.solromex.util.ValueExtensionKt.capitalizeWords(labelDateGetTimeToStringForecastDailyDtInt);
        }
        // These four views use only forecast data, so a change of the formatter alone skips them.
        if ((dirtyFlags & 0x6L) != 0) {

            com.quavivik.solromex.features.details.DetailsBinding.setTime(this.labelSunriseTime, forecastDailySunriseLong);
            com.quavivik.solromex.features.details.DetailsBinding.setTime(this.labelSunsetTime, forecastDailySunsetLong);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelWeatherDescription, forecastDailyWeatherDescriptionCapitalizeWords);
            com.quavivik.solromex.features.home.binding.HomeBinding.setWeatherImage(this.mboundView4, forecastDailyWeatherJava0IdInt);
        }
        // Runs for any of the three bits; with flags 0x1 only, this is the sole view that is
        // updated.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelDate, labelDateGetTimeToStringForecastDailyDtCapitalizeWords);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
