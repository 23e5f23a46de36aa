/*
 * Pushes each connectivity value into the map fragment's binding and, when the connection is lost
 * while the bottom sheet container is visible, closes that container.
 */
package com.quavivik.solromex.features.home.map

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class MapFragmentInternetCollector(mapFragment: MapFragment) : FlowCollector<Boolean> {
	private val mapFragment = mapFragment

	override suspend fun emit(value: Boolean) {
		mapFragment.mBinding.setIsInternetAvailable(value)

		if (!value && mapFragment.mBinding.containerBottomSheet.visibility == View.VISIBLE) {
			mapFragment.closeBottomContainer()
		}
	}
}
