/*
 * Emits one combined list to a collector, with the fetched hours placed before the existing ones
 * and duplicates kept.
 */
package app.viewmodel

import com.quavivik.domain.model.results.wind.Hour
import kotlinx.coroutines.flow.FlowCollector

class WindHoursCollector(
    private val existingHours: List<Hour>,
    private val fetchedHours: List<Hour>
) {
    suspend fun collectInto(collector: FlowCollector<List<Hour>>) {
        collector.emit(fetchedHours + existingHours)
    }
}
