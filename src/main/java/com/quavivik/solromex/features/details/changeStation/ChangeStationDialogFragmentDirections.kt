/*
 * Gives the change-station dialog navigation targets to the app's top-level destinations. Each
 * companion function only forwards its arguments to the matching global action in
 * NavGraphXmlDirections and returns the resulting NavDirections, so the routes and argument types
 * are defined there. The private constructor means the class is used only through its companion
 * functions. Default values are passed through unchanged: -1 for fromFragmentId, null for optional
 * strings, and 0f for the map coordinates.
 */
package com.quavivik.solromex.features.details.changeStation

import androidx.navigation.NavDirections

import briridex.nextstack.com.briridex.NavGraphXmlDirections

class ChangeStationDialogFragmentDirections private constructor() {
  companion object {
    public fun navToHomePageFragment(): NavDirections =
        NavGraphXmlDirections.navToHomePageFragment()

    public fun navToSettingsFragment(): NavDirections =
        NavGraphXmlDirections.navToSettingsFragment()

    public fun navToProfileFragment(): NavDirections =
        NavGraphXmlDirections.navToProfileFragment()

    /**
     * The default of -1 is forwarded as is, so the sign-in destination receives -1 when no source
     * fragment is given.
     */
    public fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragment(fromFragmentId)

    /**
     * Takes the same argument as navToSignInFragment but forwards it to a separate global action,
     * navToSignInFragmentRemove.
     */
    public fun navToSignInFragmentRemove(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)

    /**
     * A null widget name is passed on to the search destination as null.
     */
    public fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections =
        NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)

    /**
     * Args with details info about the requested item.
     */
    public fun navToDetailsFragment(
      id: String,
      tab: String? = null,
      lat: String? = null,
      lon: String? = null,
    ): NavDirections = NavGraphXmlDirections.navToDetailsFragment(id,
        tab, lat, lon)

    public fun navToSignUpFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignUpFragment(fromFragmentId)

    public fun navToPremiumFragment(): NavDirections =
        NavGraphXmlDirections.navToPremiumFragment()

    public fun navToWidgetFragment(): NavDirections =
        NavGraphXmlDirections.navToWidgetFragment()

    public fun navToAddStationFrag(): NavDirections =
        NavGraphXmlDirections.navToAddStationFrag()

    public fun navToForgotPasswordFragment(): NavDirections =
        NavGraphXmlDirections.navToForgotPasswordFragment()

    public fun navToTermsOfUseFragment(url: String): NavDirections =
        NavGraphXmlDirections.navToTermsOfUseFragment(url)

    public fun navToEditProfileFragment(): NavDirections =
        NavGraphXmlDirections.navToEditProfileFragment()

    public fun navToChangePasswordFragment(): NavDirections =
        NavGraphXmlDirections.navToChangePasswordFragment()

    public fun navToFavoritesFragment(): NavDirections =
        NavGraphXmlDirections.navToFavoritesFragment()

    /**
     * The id is required here, unlike the optional arguments of the other map route.
     */
    public fun navToMapDetailFragment(id: String): NavDirections =
        NavGraphXmlDirections.navToMapDetailFragment(id)

    /**
     * Coordinates are Floats here, while the details route takes them as Strings; with no
     * arguments, 0f and 0f are sent.
     */
    public fun navToMapNavMainFragment(lat: Float = 0.0f, lon: Float = 0.0f):
        NavDirections = NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)

    public fun actionGlobalSettingsDialog(): NavDirections =
        NavGraphXmlDirections.actionGlobalSettingsDialog()

    /**
     * This global action leads back to the change-station dialog itself.
     */
    public fun actionGlobalChangeStationDialogFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
  }
}
