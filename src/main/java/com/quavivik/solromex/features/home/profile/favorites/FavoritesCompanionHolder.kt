/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.quavivik.solromex.features.home.profile.favorites

class FavoritesCompanionHolder {
    companion object
}
