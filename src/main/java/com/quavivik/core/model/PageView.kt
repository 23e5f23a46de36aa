/*
 * Enumerates screens and tabs, and pairs each one with a human-readable label.
 */
package com.quavivik.core.model

/**
 * rawValue differs from name(): for example, STATION_DETAILS gives "Station Details". Code that
 * uses these labels must read rawValue, not name().
 */
enum class PageView(val rawValue: String) {
    HOME("Home"),
    STATION_DETAILS("Station Details"),
    /**
     * These four entries (OVERVIEW through WAVE) carry labels that end in "tab".
     */
    OVERVIEW("Overview tab"),
    WEATHER("Weather tab"),
    WIND("Wind tab"),
    WAVE("Wave tab"),
    MAP("Map"),
    SETTINGS("Settings"),
    PROFILE("Profile"),
    SIGN_IN("Sign In"),
    SIGN_UP("Sign Up"),
    FORGOT_PASSWORD("Forgot Password"),
    PREMIUM("Premium"),
    SEARCH("Search"),
    WIDGET_SETTINGS("Widget Settings"),
    TERMS_OF_USE("Terms of Use"),
    PRIVACY_POLICY("Privacy Policy"),
    FAVORITE("Favorite"),
    ADD_BUOY("Add Buoy"),
    CHANGE_PASSWORD("Change password"),
    EDIT_PROFILE("Edit profile");
}
