package com.quavivik.solromex.widgets

import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.tide.ExtremePoint
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

internal class TideDataCollector(
    private val calendar: Calendar,
) : FlowCollector<Pair<List<ExtremePoint>, List<AstronomyPoint>>> {

    /**
     * Both values carry the calendar's zone id. Only the first astronomy point is kept; an empty
     * list publishes success(null).
     */
    override suspend fun emit(result: Pair<List<ExtremePoint>, List<AstronomyPoint>>) {
        val id = calendar.timeZone.id
        WidgetDataReceiver._extremePoints.value = runCatching {
            result.first to id
        }
        WidgetDataReceiver._astronomicalData.value = runCatching {
            result.second.firstOrNull()?.let { it to id }
        }
    }
}
