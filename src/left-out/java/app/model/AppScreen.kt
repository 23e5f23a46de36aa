/*
 * Lists the app's screens and tabs, each carrying a fixed human-readable label.
 */
package app.model

/**
 * rawValue keeps spaces and mixed case, so it cannot be derived from the constant's name and must
 * be read directly.
 */
enum class AppScreen(val rawValue: String) {
    HOME("Home"),
    STATION_DETAILS("Station Details"),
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
    EDIT_PROFILE("Edit profile")
}
