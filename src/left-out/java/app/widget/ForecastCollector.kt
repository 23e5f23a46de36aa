/*
 * Stores each emitted daily forecast in WidgetData.forecastDailyState, paired with a timezone
 * looked up for the collector's coordinates.
 */
package app.widget

import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

internal class ForecastCollector(
    private val latitude: Double,
    private val longitude: Double,
) : FlowCollector<ForecastDailyResult> {
    override suspend fun emit(value: ForecastDailyResult) {
        // Uses "UTC" if the lookup emits nothing, fails (catch logs and completes the flow), or
        // gives a null timezone.
        val timezone = WidgetData.surfaceTypeUseCase(Pair(latitude, longitude))
            .catch { ForecastLocationErrorLogger.invoke(it) }
            .firstOrNull()?.timezone ?: "UTC"
        WidgetData.forecastDailyState.value = Result.success(Pair(value, timezone))
    }
}
