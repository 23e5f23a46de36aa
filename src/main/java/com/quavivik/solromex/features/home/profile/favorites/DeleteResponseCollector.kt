/*
 * Reacts to favorite-deletion results: a success reloads the favorites, and anything else,
 * including null, reattaches the weather adapter to the list.
 */
package com.quavivik.solromex.features.home.profile.favorites

class DeleteResponseCollector(private val fragment: FavoriteFragment) {
    suspend fun collectDeleteResponses() {
        fragment.dataViewModel.deleteFavoriteResponse.collect { removeResponse ->
            if (removeResponse?.success == true) {
                fragment.refreshFavorites()
            } else {
                fragment.mBinding.recyclerView.adapter = fragment.weatherAdapter
            }
        }
    }
}
