/*
 * Binds the first daily entry of each forecast result to the top fragment.
 */
package app.overview

import androidx.core.view.isVisible
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import kotlinx.coroutines.flow.FlowCollector

internal class TopWeatherEmitter(private val fragment: OverviewTopFragment) : FlowCollector<ForecastDailyResult?> {

    override suspend fun emit(value: ForecastDailyResult?) {
        // A null result, null list or empty list all give a null day, but only a null result shows
        // loading and hides sunrise and sunset.
        val daily = value?.list?.getOrNull(0)
        fragment.binding.setDaily(daily)
        fragment.bindDailyForecast(daily)
        value?.let {
            fragment.binding.loadingView.hide()
        } ?: fragment.binding.loadingView.show()
        fragment.binding.labelSunriseTime.isVisible = value != null
        fragment.binding.labelSunsetTime.isVisible = value != null
    }
}
