/*
 * Builds navigation directions for the premium screen by passing every call on to the same-named
 * function in NavGraphXmlDirections and returning its result unchanged. Only the companion
 * object's functions are used, because the constructor is private. Nothing is stored, so the
 * functions can be called in any order.
 */
package com.quavivik.solromex.features.home.profile.premium

import androidx.navigation.NavDirections

import briridex.nextstack.com.briridex.NavGraphXmlDirections

class PremiumFragmentDirections private constructor() {
  public companion object {
    public fun navToHomePageFragment(): NavDirections =
        NavGraphXmlDirections.navToHomePageFragment()

    public fun navToSettingsFragment(): NavDirections =
        NavGraphXmlDirections.navToSettingsFragment()

    public fun navToProfileFragment(): NavDirections = NavGraphXmlDirections.navToProfileFragment()

    /**
     * With no argument, -1 is passed on as fromFragmentId.
     */
    public fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragment(fromFragmentId)

    /**
     * Takes the same argument as navToSignInFragment but uses the separate Remove action.
     */
    public fun navToSignInFragmentRemove(fromFragmentId: Int = -1):
        NavDirections = NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)

    public fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections =
        NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)

    /**
     * Only id is required. tab, lat and lon stay null unless given. Here the coordinates are
     * strings, unlike the floats that navToMapNavMainFragment takes.
     */
    public fun navToDetailsFragment(
      id: String,
      tab: String? = null,
      lat: String? = null,
      lon: String? = null,
    ): NavDirections = NavGraphXmlDirections.navToDetailsFragment(id, tab, lat, lon)

    public fun navToSignUpFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignUpFragment(fromFragmentId)

    public fun navToPremiumFragment(): NavDirections = NavGraphXmlDirections.navToPremiumFragment()

    public fun navToWidgetFragment(): NavDirections = NavGraphXmlDirections.navToWidgetFragment()

    public fun navToAddStationFrag(): NavDirections = NavGraphXmlDirections.navToAddStationFrag()

    public fun navToForgotPasswordFragment(): NavDirections =
        NavGraphXmlDirections.navToForgotPasswordFragment()

    /**
     * url cannot be null and is passed on as it is.
     */
    public fun navToTermsOfUseFragment(url: String): NavDirections =
        NavGraphXmlDirections.navToTermsOfUseFragment(url)

    public fun navToEditProfileFragment(): NavDirections =
        NavGraphXmlDirections.navToEditProfileFragment()

    public fun navToChangePasswordFragment(): NavDirections =
        NavGraphXmlDirections.navToChangePasswordFragment()

    public fun navToFavoritesFragment(): NavDirections = NavGraphXmlDirections.navToFavoritesFragment()

    public fun navToMapDetailFragment(id: String): NavDirections =
        NavGraphXmlDirections.navToMapDetailFragment(id)

    /**
     * Both coordinates default to 0f, so a call with no arguments sends 0f, 0f.
     */
    public fun navToMapNavMainFragment(lat: Float = 0f, lon: Float = 0f): NavDirections =
        NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)

    public fun actionGlobalSettingsDialog(): NavDirections =
        NavGraphXmlDirections.actionGlobalSettingsDialog()

    public fun actionGlobalChangeStationDialogFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
  }
}
