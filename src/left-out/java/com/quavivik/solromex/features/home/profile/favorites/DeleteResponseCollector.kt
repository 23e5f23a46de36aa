package com.quavivik.solromex.features.home.profile.favorites

import app.common.FragmentViewFinder

class DeleteResponseCollector(private val fragment: FavoriteFragment) {
    suspend fun collectDeleteResponses() {
        // A null response or a success other than true resets the list adapter instead of
        // reloading favorites.
        fragment.favoritesViewModel.deleteResponse().collect { removeResponse ->
            if (removeResponse?.success == true) {
                fragment.reloadFavorites()
            } else {
                FragmentViewFinder.resetAdapter(fragment.binding.listFavorites)
            }
        }
    }
}
