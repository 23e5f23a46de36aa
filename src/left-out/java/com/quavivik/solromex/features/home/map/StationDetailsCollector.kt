/*
 * Collects forecast results for the selected station. It hides progress, fills in the fragment's
 * details and then tells the view model the station response was handled. Null emissions are
 * ignored.
 */
package com.quavivik.solromex.features.home.map

import com.quavivik.domain.model.results.forecast.ForecastResult
import kotlinx.coroutines.flow.FlowCollector

class StationDetailsCollector(
    private val fragment: MapFragment
) : FlowCollector<ForecastResult?> {
    override suspend fun emit(result: ForecastResult?) {
        result?.let {
            fragment.mMainViewModel.hideProgress()
            fragment.putDetails(it)
            // A NullPointerException while filling the extra details is only printed, so
            // changeStationResponse still runs.
            try {
                fragment.putMoreDetails(it)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            fragment.mViewModel.changeStationResponse()
        }
    }
}
