/*
 * Routes three station lists from fragment.userViewModel into fragment.updateStations. subscribe
 * launches one coroutine per flow in the given scope, and each collector forwards a list only
 * while stationTypeTabs.n() equals its fixed index: 0 for searchResults, 1 for nearests, 2 for
 * favorites.
 */
package com.quavivik.solromex.features.details.changeStation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class StationDataSubscriber(
    private val scope: CoroutineScope,
    private val fragment: ChangeStationDialogFragment,
) {
    /**
     * Each call starts three new collectors, so calling it twice forwards every matching list
     * twice.
     */
    fun subscribe() {
        // Separate launches are needed because collect suspends, so collecting the flows one after
        // another in a single coroutine would never reach the second flow.
        scope.launch {
            fragment.userViewModel.searchResults.collect(ZeroTypeListCollector(fragment))
        }
        scope.launch {
            fragment.userViewModel.nearests.collect(OneTypeListCollector(fragment))
        }
        scope.launch {
            fragment.userViewModel.favorites.collect(TwoTypeListCollector(fragment))
        }
    }

    // Each collector only updates the list while its tab index is selected.
    private class ZeroTypeListCollector(
        private val fragment: ChangeStationDialogFragment,
    ) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            // A list emitted while another index is selected is dropped, and nothing here replays
            // it when the selection changes.
            if (fragment.binding.stationTypeTabs.n() == 0) {
                fragment.updateStations(value)
            }
        }
    }

    private class OneTypeListCollector(
        private val fragment: ChangeStationDialogFragment,
    ) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            if (fragment.binding.stationTypeTabs.n() == 1) {
                fragment.updateStations(value)
            }
        }
    }

    private class TwoTypeListCollector(
        private val fragment: ChangeStationDialogFragment,
    ) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            if (fragment.binding.stationTypeTabs.n() == 2) {
                fragment.updateStations(value)
            }
        }
    }
}
