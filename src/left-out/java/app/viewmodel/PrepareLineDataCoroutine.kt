/*
 * Builds chart data holding one styled line of daily temperatures, with two points for each
 * forecast.
 */
package app.viewmodel

import android.content.Context
import app.common.LineChartStyler
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.quavivik.domain.model.results.forecast.ForecastDaily

/**
 * Coroutine-based implementation for preparing line chart data
 * Converts forecast data to chart entries and applies styling
 */
internal class PrepareLineDataCoroutine(
    private val context: Context,
    private val forecasts: List<ForecastDaily>
) {
    
    suspend fun prepare(): LineData {
        val entries = ArrayList<Entry>()
        // X values come from entries.size, read before each add, so they run 0, 1, 2 and so on.
        // For example, two forecasts give points at x 0 (min), 1 (max), 2 (min) and 3 (max).
        forecasts.forEach { forecast ->
            entries.add(Entry(entries.size.toFloat(), forecast.temp.min.toFloat()))
            entries.add(Entry(entries.size.toFloat(), forecast.temp.max.toFloat()))
        }
        
        val data = LineData()
        // The single data set is styled by LineChartStyler with an empty label.
        data.addDataSet(LineChartStyler.style(context, entries, ""))
        
        return data
    }
}
