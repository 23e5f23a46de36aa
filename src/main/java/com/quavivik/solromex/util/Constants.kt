/*
 * Holds shared string keys, store link prefixes, delay values and a name-to-destination map in one
 * singleton object. Callers refer to them by name instead of repeating literals. The object has no
 * logic or state beyond these fixed values.
 */
package com.quavivik.solromex.util

import briridex.nextstack.com.briridex.R

object Constants {
    const val LAT_KEY = "lat"
    const val LON_KEY = "lon"
    const val FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID"
    /**
     * Both rate prefixes end in "id=", so a package name appended to either forms a full store
     * link; the market scheme targets the store app and the http one a web page.
     */
    const val URI_TO_RATE_APP_DETAIL = "market://details?id="
    const val URI_TO_RATE_APP_STORE = "http://play.google.com/store/apps/details?id="
    const val NOTIF_DESTINATION_KEY = "destination"
    const val NOTIF_STATION_ID_KEY = "station_id"
    /**
     * Has the same value as WIDGET_STATION_TAB_KEY, so the two keys address the same entry
     * wherever values are looked up by string.
     */
    const val NOTIF_STATION_TAB_KEY = "details_tab"
    const val CHANGE_LOG_KEY = "CHANGE_LOG_KEY"
    const val DATUM_FRAGMENT_KEY = "DATUM_FRAGMENT"
    const val CHANGE_LOG_ACTION_KEY = "CHANGE_LOG_ACTION_KEY"
    const val CHANGE_LOG_FRAGMENT_KEY = "CHANGE_LOG_FRAGMENT_KEY"
    const val CHANGE_LOG_ITEM_KEY = "CHANGE_LOG_ITEM_KEY"
    const val WIDGET_STATION_CHANGED_KEY = "station_changed"
    const val WIDGET_STATION_TAB_KEY = "details_tab"
    const val MAP_STYLE_CHANGED = "MAP_STYLE_CHANGED"
    const val DETAILS_CHANGED_STATION_ID_KEY = "DETAILS_CHANGED_STATION_ID"
    const val MAP_STYLE_ID_KEY = "MAP_STYLE_ID"
    const val RESULT_DATA_KEY_STATE = "purchaseState"
    const val DETAILS_STATION_STYLE_CHANGED = "DETAILS_STATION_STYLE_CHANGED"
    const val TIDE_PACKAGE_NAME = "nextstack.org.tidesweather"
    const val BUOY_INSTA_LINK = "https://www.instagram.com/sample_account"
    const val BUOY_TIKTOK_LINK = "https://www.tiktok.com/@sample_account"
    const val BUOY_WEB_LINK = "https://marine-app.example"
    /**
     * DETAILS_RETRY_DELAY and ERROR_DEBOUNCE_DELAY are both 3000 but remain separate constants, so
     * changing one leaves the other as it is.
     */
    const val DETAILS_RETRY_DELAY = 3000L
    const val ERROR_DEBOUNCE_DELAY = 3000L
    const val WIDGET_RETRY_DELAY = 5000L

    /**
     * Maps a destination name to a navigation id. TermsOfUse and PrivacyPolicy point to the same
     * id, and a name not listed gives null from a map lookup.
     */
    val notificationDestinations = mapOf(
        "Details" to R.id.detailsFragment,
        "Favorites" to R.id.favoriteFragment,
        "Settings" to R.id.settingsFragment,
        "Premium" to R.id.premiumFragment,
        "Map" to R.id.mapNavMainFragment,
        "Widget" to R.id.widgetFragment,
        "TermsOfUse" to R.id.termsOfUseFragment,
        "PrivacyPolicy" to R.id.termsOfUseFragment,
        "InviteFriends" to R.id.inviteFriendsFragment,
        "SignUp" to R.id.signUpFragment,
        "SignIn" to R.id.signInFragment
    )
}
