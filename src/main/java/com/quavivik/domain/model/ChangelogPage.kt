/*
 * Closed set of singleton page keys, each holding a fixed string in value.
 */
package com.quavivik.domain.model

sealed class ChangelogPage(val value : String) {
    object Widget: ChangelogPage("Widget")
    object Map : ChangelogPage("Map")
    /**
     * Its value is StationDetail, not the object's name, so compare by value.
     */
    object StationDetails : ChangelogPage("StationDetail")
    object Home: ChangelogPage("Home")
    object Favorite: ChangelogPage("Favorite")
    object Premium : ChangelogPage("Premium")
    object Settings : ChangelogPage("Settings")
    object Profile : ChangelogPage("Profile")
}
