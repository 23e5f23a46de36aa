/*
 * Publishes each pair with the calendar's timezone id: the first element into tideState, then the
 * second list's first element into astronomyState.
 */
package app.widget

import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

internal class WeatherStateCollector(private val calendar: Calendar) : FlowCollector<Pair<*, List<*>>> {
    override suspend fun emit(value: Pair<*, List<*>>) {
        val tz = calendar.timeZone.id
        WidgetData.tideState.value = Result.success(value.first to tz)
        // An empty second list throws NoSuchElementException after tideState has already been set.
        WidgetData.astronomyState.value = Result.success(value.second.first() to tz)
    }
}
