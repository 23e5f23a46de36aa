/*
 * Collects changelog results and opens ChangelogBottomFragment over the map when a result carries
 * items; a null result or null items shows nothing.
 */
package com.quavivik.solromex.features.home.map

import androidx.core.os.bundleOf
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.solromex.features.home.map.changelog.ChangelogBottomFragment
import kotlinx.coroutines.flow.FlowCollector

class MapFragmentChangelogCollector(mapFragment: MapFragment) : FlowCollector<GetChangelogResult.Data?> {
	private val mapFragment = mapFragment

	override suspend fun emit(value: GetChangelogResult.Data?) {
		if (value?.items != null) {
			// A sheet already attached under this tag means one is showing, so a repeated emission
			// opens no second copy.
			if (mapFragment.childFragmentManager.findFragmentByTag("CHANGE_LOG_FRAGMENT_KEY") != null)
				return

			with(ChangelogBottomFragment()) {
				arguments = bundleOf("CHANGE_LOG_KEY" to value)
				show(mapFragment.childFragmentManager, "CHANGE_LOG_FRAGMENT_KEY")
			}
		}
	}
}
