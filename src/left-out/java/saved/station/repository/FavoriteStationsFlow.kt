/*
 * Turns each list of station rows with their details from the upstream flow into a list of
 * SavedStation, keeping order and emitting one converted list per upstream list.
 */
package saved.station.repository

import app.station.StationWithDetails
import com.quavivik.domain.model.SavedStation
import json.toSavedStation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteStationsFlow(
    private val upstream: Flow<List<StationWithDetails>>
) : Flow<List<SavedStation>> {

    override suspend fun collect(collector: FlowCollector<List<SavedStation>>) {
        // Each collect call starts its own upstream collection, so work only begins once a
        // collector subscribes.
        upstream.collect { entities ->
            val result = entities.map { item ->
                item.station.toSavedStation(item.details)
            }
            collector.emit(result)
        }
    }
}
