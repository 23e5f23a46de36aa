/*
 * Emits its stored hour list to a given collector as one unchanged value.
 */
package app.viewmodel

import com.quavivik.domain.model.results.wind.Hour
import kotlinx.coroutines.flow.FlowCollector

class WindHoursEmitter(
    private val hours: List<Hour>
) {
    suspend fun emitTo(collector: FlowCollector<List<Hour>>) {
        collector.emit(hours)
    }
}
