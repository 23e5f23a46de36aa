/*
 * Shows the weather icon for the bound Forecast on a list item, handing two text views to
 * ForecastItemBinding. setForecast stores the forecast and sets bit 1, and invalidateAll replaces
 * the flags with bit 2. executeBindings acts when either bit is set: it reads the id of the first
 * weather entry and passes it to loadWeatherIcon. Construction clears the root and image tags and
 * calls invalidateAll, so the first pass loads the icon with id 0 if no forecast has been set by
 * then.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.quavivik.core.utils.loadWeatherIcon
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.model.results.forecast.Weather

class ForecastIconBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : ForecastItemBinding(
    component,
    view,
    bindings[3] as TextView?,
    bindings[2] as TextView?,
) {
    private var dirtyFlags = -1L

    /**
     * The !! makes construction fail when slot 1 of the mapped array is null.
     */
    private val imageView: ImageView =
        bindings[1]!! as ImageView

    init {
        (bindings[0] as ConstraintLayout).tag = null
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
            4,
            null,
            VIEW_IDS
        )
    )

    override fun executeBindings() {
        val dirtyFlags: Long
        // Taking and zeroing the flags under the lock keeps a concurrent setForecast from being
        // lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val forecast: Forecast? = this.forecast
        // Stays 0 when the forecast, its weather list, the first entry or its id is null.
        var value = 0
        if (dirtyFlags and 3 != 0L) {
            run {
                val forecast2 = forecast
                if (forecast2 != null) {
                    val weather: List<Weather>? = forecast2.weather
                    if (weather != null) {
                        // A null list, first entry or id leaves the icon id at 0. An empty list
                        // does the same.
                        val weather1: Weather? = weather.firstOrNull()
                        if (weather1 != null) {
                            val weatherId: Int? = weather1.id
                            if (weatherId != null) {
                                value = weatherId
                            }
                        }
                    }
                }
            }
            // Every flagged pass reaches this call, so each forecast change or invalidate reloads
            // the icon.
            val imageView = imageView
            imageView.loadWeatherIcon(value, false)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2
        }
        requestRebind()
    }

    override fun setForecast(value: Forecast?) {
        this.forecast = value
        synchronized(this) {
            // Bit 1 falls inside the mask 3 checked by executeBindings.
            dirtyFlags = dirtyFlags or 1
        }
        notifyChange()
        requestRebind()
    }

    companion object {
        /**
         * The two text views are found by id in slots 2 and 3; slots 0 and 1 come from layout
         * tags.
         */
        private val VIEW_IDS: SparseIntArray? = SparseIntArray().apply {
            put(2131362703, 2)
            put(2131362694, 3)
        }
    }
}
