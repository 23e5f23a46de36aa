/*
 * Converts a flow of one optional station with details into a flow of optional SavedStation,
 * emitting one value per upstream value.
 */
package saved.station.repository

import app.station.StationWithDetails
import com.quavivik.domain.model.SavedStation
import json.toSavedStation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StationFlow(
    private val upstream: Flow<StationWithDetails?>
) : Flow<SavedStation?> {

    override suspend fun collect(collector: FlowCollector<SavedStation?>) {
        // A null is emitted when the row is absent or its details are null, so collectors never
        // receive a station built without details.
        upstream.collect { entity ->
            val result = entity?.let { stationWithDetails ->
                stationWithDetails.details?.let { details ->
                    stationWithDetails.station.toSavedStation(details)
                }
            }
            collector.emit(result)
        }
    }
}
