/*
 * Reacts to the result of removing a station from favorites in the map's bottom sheet. Any
 * non-null result shows the favorite icons again and removes the progress bars. Only a successful
 * result clears the favorite flag on the fragment's current station and swaps its map marker.
 */
package com.quavivik.solromex.features.home.map

import android.view.View
import android.widget.ProgressBar

import briridex.nextstack.com.briridex.R

import com.quavivik.core.remove
import com.quavivik.core.show
import com.quavivik.domain.model.results.AddDeleteFavoriteResult

import kotlinx.coroutines.flow.FlowCollector

internal class InitDeleteFavoriteCollector(private val fragment: MapFragment) : FlowCollector<AddDeleteFavoriteResult?> {
    override suspend fun emit(value: AddDeleteFavoriteResult?) {
        // A null value means there is no result yet, so nothing changes.
        value?.let {
            fragment.mBinding.containerBottomSheet.findViewById<View>(R.id.img_details_favorite).show()
            fragment.mBinding.containerBottomSheet.findViewById<View>(R.id.img_favorite_bottom_sheet).show()
            fragment.mBinding.containerBottomSheet.findViewById<ProgressBar>(com.facebook.R.id.progress_bar)?.remove()
            fragment.mBinding.containerBottomSheet.findViewById<ProgressBar>(R.id.progress_bar_details)?.remove()
            if (value.success) {
                fragment.currentStation?.let { currentStation ->
                    fragment.isFavorite = false
                    fragment.updateFavorites(false)
                    // The cluster item is replaced rather than edited: the old item is removed, a
                    // copy with the flag cleared is added, and cluster() redraws the markers.
                    fragment.clusterManager.removeItem(fragment.currentStation)
                    fragment.currentStation =
                        currentStation.copy().apply {
                            this.isFavorite = false
                        }
                    fragment.clusterManager.addItem(fragment.currentStation)
                    fragment.clusterManager.cluster()
                }
            }
        }
    }
}
