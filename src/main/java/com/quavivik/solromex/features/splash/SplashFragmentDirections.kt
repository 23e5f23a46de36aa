/*
 * Exposes the navigation actions reachable from the splash screen. Each companion function returns
 * the NavDirections built by the same-named function of NavGraphXmlDirections, passing its
 * arguments through unchanged. Nothing is stored, so the functions can be called in any order.
 */
package com.quavivik.solromex.features.splash

import androidx.navigation.NavDirections
import briridex.nextstack.com.briridex.NavGraphXmlDirections

/**
 * The private constructor leaves the companion object as the only way to use this type.
 */
class SplashFragmentDirections private constructor() {
  public companion object {
    public fun navToHomePageFragment(): NavDirections =
        NavGraphXmlDirections.navToHomePageFragment()

    public fun navToSettingsFragment(): NavDirections =
        NavGraphXmlDirections.navToSettingsFragment()

    public fun navToProfileFragment(): NavDirections =
        NavGraphXmlDirections.navToProfileFragment()

    /**
     * When no caller id is given, -1 is forwarded as fromFragmentId, and both
     * navToSignInFragmentRemove and navToSignUpFragment use the same default.
     */
    public fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragment(fromFragmentId)

    public fun navToSignInFragmentRemove(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)

    /**
     * Opening search without a selection forwards a null widget name as is.
     */
    public fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections =
        NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)

    /**
     * Only id is required, and tab, lat and lon default to null. Here lat and lon are strings,
     * unlike the Float pair taken by navToMapNavMainFragment.
     */
    public fun navToDetailsFragment(
      id: String,
      tab: String? = null,
      lat: String? = null,
      lon: String? = null,
    ): NavDirections = NavGraphXmlDirections.navToDetailsFragment(id, tab, lat, lon)

    public fun navToSignUpFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignUpFragment(fromFragmentId)

    public fun navToPremiumFragment(): NavDirections =
        NavGraphXmlDirections.navToPremiumFragment()

    public fun navToWidgetFragment(): NavDirections = NavGraphXmlDirections.navToWidgetFragment()

    public fun navToAddStationFrag(): NavDirections = NavGraphXmlDirections.navToAddStationFrag()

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

    public fun navToMapDetailFragment(id: String): NavDirections =
        NavGraphXmlDirections.navToMapDetailFragment(id)

    /**
     * Omitted coordinates are forwarded as 0f each, so a call with no arguments sends lat 0f and
     * lon 0f.
     */
    public fun navToMapNavMainFragment(lat: Float = 0f, lon: Float = 0f): NavDirections =
        NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)

    public fun actionGlobalSettingsDialog(): NavDirections =
        NavGraphXmlDirections.actionGlobalSettingsDialog()

    public fun actionGlobalChangeStationDialogFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
  }
}
