/*
 * Requests the radius stations from the data view model and feeds each emission to
 * RadiusDataCollector. Collection runs only while the fragment's lifecycle is at least started.
 */
package com.quavivik.solromex.features.home.map

import androidx.lifecycle.flowWithLifecycle

import com.quavivik.domain.model.parameters.RadiusParameter

internal suspend fun collectRadiusStations(fragment: MapFragment) {
    fragment.mDataViewModel.getRadiusStation(RadiusParameter(0.0, 0.0, Int.MAX_VALUE))
        .flowWithLifecycle(fragment.lifecycle)
        .collect(
            RadiusDataCollector(
                fragment = fragment,
            ),
        )
}
