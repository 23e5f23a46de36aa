/*
 * Fills a daily forecast row inside a shimmer layout with the date, sunrise, sunset, description
 * and weather icon, taking them from a ForecastDaily and a DateFormatter. Each setter stores its
 * value, ORs its bit into dirtyFlags under the lock and requests a rebind: 1 for the formatter, 2
 * for the forecast and 4 for invalidateAll. executeBindings takes a snapshot of the flags and
 * clears them. It recomputes the date when any of the three bits is set and the forecast-derived
 * views only for bits 2 or 4. Construction clears the mapped view tags and calls invalidateAll, so
 * the first pass fills every view.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.quavivik.core.utils.DateFormatter
import com.quavivik.core.utils.loadWeatherIcon
import com.quavivik.domain.model.results.forecast.ForecastDaily
import com.quavivik.domain.model.results.forecast.Weather
import com.quavivik.solromex.features.details.toTimeText
import app.common.normalizeSpaces

class ForecastDailyShimmerBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : ForecastDailyBase(
    component,
    view,
    bindings[0] as ShimmerFrameLayout?,
    bindings[7] as FrameLayout?,
    bindings[1] as TextView?,
    bindings[18] as TextView?,
    bindings[15] as TextView?,
    bindings[2] as TextView?,
    bindings[3] as TextView?,
    bindings[12] as TextView?,
    bindings[5] as TextView?,
) {
    private var dirtyFlags = -1L

    /**
     * The !! makes construction fail when slot 4 of the array returned by mapBindings is null.
     */
    private val imageView: ImageView =
        bindings[4]!! as ImageView

    init {
        shimmerLayout.tag = null
        dateView.tag = null
        sunriseView.tag = null
        sunsetView.tag = null
        descriptionView.tag = null
        imageView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component,
            view,
            19,
            null,
            VIEW_IDS
        )
    )

    /**
     * Trace: flags 1 (formatter only) give 1 and 7 = 1 but 1 and 6 = 0, so only the date text
     * changes. Flags 4 from invalidateAll pass both masks and every view is set.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // The snapshot and reset happen under one lock, so a setter racing with this pass leaves
        // its bit for the following pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // When the forecast is null these defaults reach the views: null description, dt 0, icon
        // id 0 and sun times 0.
        var descriptionViewJavaLangString: String? = null
        val formatter: DateFormatter.DefaultFormatter? = this.formatter
        var value = 0L
        var id = 0
        val forecast: ForecastDaily? = this.forecast
        var dateViewJavaLangStringFormatterForecastDtJava: String? = null
        var forecastSunsetLong = 0L
        var forecastSunriseLong = 0L
        if (dirtyFlags and 7 != 0L) {
            if (dirtyFlags and 6 != 0L) {
                run {
                    val forecast = forecast
                    if (forecast != null) {
                        val weather: List<Weather>? = forecast.weather
                        if (weather != null) {
                            // A null list or first entry leaves the description null and the icon
                            // id at 0, as does an empty list.
                            val weather1: Weather? = weather.getOrNull(0)
                            if (weather1 != null) {
                                val weatherDescription: String? = weather1.description
                                if (weatherDescription != null) {
                                    descriptionViewJavaLangString = weatherDescription
                                }
                                val weatherId: Int? = weather1.id
                                if (weatherId != null) {
                                    id = weatherId
                                }
                            }
                        }
                        // Sunrise and sunset are copied even if the weather list was null.
                        val forecastSunrise: Long = forecast.sunrise
                        forecastSunriseLong = forecastSunrise.toLong()
                        val forecastSunset: Long = forecast.sunset
                        forecastSunsetLong = forecastSunset.toLong()
                    }
                }
                // Called on every pass through this branch, so it is given null whenever no
                // description was found.
                descriptionViewJavaLangString =
                    descriptionViewJavaLangString.normalizeSpaces()
            }
            // dt is needed for the date, which is recomputed for a formatter change as well, so it
            // is read outside the forecast-only branch.
            if (forecast != null) {
                value = forecast.dt
            }
            // The date is only formatted once a formatter has been bound
            dateViewJavaLangStringFormatterForecastDtJava =
                (if (formatter != null) DateFormatter.formatDate(value.toInt()) else null).normalizeSpaces()
        }
        if (dirtyFlags and 7 != 0L) {
            TextViewBindingAdapter.setText(dateView, dateViewJavaLangStringFormatterForecastDtJava)
        }
        // A formatter-only pass skips this block, leaving the sun times, description and icon as
        // they were.
        if (dirtyFlags and 6 != 0L) {
            sunriseView.toTimeText(forecastSunriseLong)
            sunsetView.toTimeText(forecastSunsetLong)
            TextViewBindingAdapter.setText(descriptionView, descriptionViewJavaLangString)
            val imageView = imageView
            // An id of 0 reaches loadWeatherIcon when there is no weather entry or id.
            imageView.loadWeatherIcon(id, false)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Overwrites all pending bits with 4, which both masks in executeBindings include, so every
     * view is recomputed next time.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }

    override fun setForecast(value: ForecastDaily?) {
        this.forecast = value
        synchronized(this) {
            // Bit 2 makes the next pass recompute both the date and the forecast-only views.
            dirtyFlags = dirtyFlags or 2
        }
        notifyChange()
        requestRebind()
    }

    override fun setFormatter(value: DateFormatter.DefaultFormatter?) {
        this.formatter = value
        synchronized(this) {
            // Bit 1 alone passes only the 7 mask, so only the date is redone.
            dirtyFlags = dirtyFlags or 1
        }
        notifyChange()
        requestRebind()
    }

    companion object {
        /**
         * These ids are placed in slots 6 to 18 of the nineteen-slot array; slots 0 to 5 are
         * filled by mapBindings from layout tags.
         */
        private val VIEW_IDS: SparseIntArray? = SparseIntArray().apply {
            put(2131362196, 6)
            put(2131362220, 7)
            put(2131362688, 8)
            put(2131361942, 9)
            put(2131361943, 10)
            put(2131362690, 11)
            put(2131362694, 12)
            put(2131362597, 13)
            put(2131362199, 14)
            put(2131362653, 15)
            put(2131362234, 16)
            put(2131362198, 17)
            put(2131362652, 18)
        }
    }
}
