/*
 * Reads the stored station for an id and fills the owner's extreme-point and astronomy states,
 * each as a map keyed by day of year. If the stored station is current, its saved point lists are
 * grouped directly. Otherwise it builds a one-shot flow around GetTideDataInternalCoroutine, which
 * emits a single pair that is grouped the same way. Only the first value of the saved-station flow
 * is read, so later changes to the stored station are not observed.
 */
package app.viewmodel

import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetTideDataCoroutine(
    private val owner: TideViewModel,
    private val stationId: String,
    private val latitude: Double,
    private val longitude: Double,
    private val zone: String,
    private val extended: Boolean,
) {
    suspend operator fun invoke() {
        val savedStation = owner.getSavedStationUseCase.fetchSavedStation(
            id = stationId
        ).first()

        // The comparison with true routes a null station, or one whose isUpToDate returns false,
        // to the fresh-load branch.
        if (savedStation?.isUpToDate() == true) {
            // Stored station is up to date — group its points by day of year
            val cachedExtreme = savedStation.details.extremePoints
            // If the saved list is null, the state is set to null rather than to an empty map. The
            // keys run from 1 to 366 in the device's default time zone, and groupBy keeps the
            // list's order inside each day. For example, a point dated 2 January gets key 2.
            owner.getExtremeState().value = cachedExtreme?.groupBy { point ->
                Calendar.getInstance().apply {
                    timeInMillis = point.date
                }.get(Calendar.DAY_OF_YEAR)
            }
            val cachedAstronomy = savedStation.details.astronomyPoints
            owner.getAstronomyState().value = cachedAstronomy?.groupBy { point ->
                Calendar.getInstance().apply {
                    timeInMillis = point.date
                }.get(Calendar.DAY_OF_YEAR)
            }
        } else {
            // No stored station or it is outdated — load fresh tide data
            flow {
                // The inner coroutine emits into this flow's collector, so the collect block below
                // runs once per emitted pair.
                GetTideDataInternalCoroutine(
                    extended = extended,
                    latitude = latitude,
                    longitude = longitude,
                    zone = zone,
                    owner = owner
                ).invoke(this)
            }.collect { (extremePointsList, tideDataList) ->
                owner.getExtremeState().value = extremePointsList.groupBy { point ->
                    Calendar.getInstance().apply {
                        timeInMillis = point.date
                    }.get(Calendar.DAY_OF_YEAR)
                }

                owner.getAstronomyState().value = tideDataList.groupBy { point ->
                    Calendar.getInstance().apply {
                        timeInMillis = point.date
                    }.get(Calendar.DAY_OF_YEAR)
                }
            }
        }
    }
}
