/*
 * Collects the view model's daily forecast flow and, on each emission, refreshes the fragment's
 * forecast list, line chart and progress indicator.
 */
package app.features.weather

import app.common.LineChartStyler
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import kotlinx.coroutines.flow.FlowCollector

class SubscribeForDataChanges(private val fragment: WeatherHeaderFragment) {

    class ForecastCollector(private val fragment: WeatherHeaderFragment) : FlowCollector<ForecastDailyResult?> {

        override suspend fun emit(forecast: ForecastDailyResult?) {
            // A null forecast becomes an empty list, so the list and chart are still redrawn.
            val list = forecast?.list ?: emptyList()
            fragment.renderForecast(list)
            val lineData = fragment.getViewModel().storeFavorites(fragment.requireContext(), forecast?.list ?: emptyList())
            LineChartStyler.applyStyle(fragment.getBinding().lineChart, lineData, 40, 20)
            fragment.updateChart()
            // Null means no forecast has arrived yet, so the progress indicator stays visible.
            if (forecast != null) {
                fragment.getBinding().progress.hide()
            } else {
                fragment.getBinding().progress.show()
            }
        }

    }

    suspend fun subscribe() {
        // Suspends for as long as the flow keeps emitting.
        fragment.getViewModel().getForecast().collect(ForecastCollector(fragment))
    }
}
