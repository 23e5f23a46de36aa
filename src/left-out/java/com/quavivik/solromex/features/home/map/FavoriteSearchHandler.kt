/*
 * Exposes the fragment's favoriteSearchCallBack as a three-argument function type and passes text,
 * favorite flag and position through unchanged.
 */
package com.quavivik.solromex.features.home.map

class FavoriteSearchHandler(
    private val fragment: MapFragment
): (String?, Boolean?, Int) -> Unit {
    override fun invoke(text: String?, favorite: Boolean?, position: Int) {
        fragment.favoriteSearchCallBack(text,favorite,position)
    }
}
