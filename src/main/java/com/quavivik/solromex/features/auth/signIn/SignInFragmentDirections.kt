/*
 * Lists the navigation targets reachable from the sign-in screen. Each companion method forwards
 * its parameters, defaults included, to the same-named NavGraphXmlDirections function and returns
 * the NavDirections it gives. Nothing is cached or stored between calls, so calls may come in any
 * order.
 */
package com.quavivik.solromex.features.auth.signIn

import androidx.navigation.NavDirections
import briridex.nextstack.com.briridex.NavGraphXmlDirections

/**
 * No instance can be made because the constructor is private; only the companion is used.
 */
class SignInFragmentDirections private constructor() {
  companion object {
    fun navToHomePageFragment(): NavDirections = NavGraphXmlDirections.navToHomePageFragment()

    fun navToSettingsFragment(): NavDirections = NavGraphXmlDirections.navToSettingsFragment()

    fun navToProfileFragment(): NavDirections = NavGraphXmlDirections.navToProfileFragment()

    /**
     * Omitting fromFragmentId passes -1, the same default SignInFragmentArgs uses in its
     * constructor and in fromBundle.
     */
    fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragment(fromFragmentId)

    /**
     * This takes the same parameter and default as navToSignInFragment; only the
     * NavGraphXmlDirections function it calls differs.
     */
    fun navToSignInFragmentRemove(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)

    fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections =
        NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)

    /**
     * Callers must supply id, while tab, lat and lon are optional nullable Strings that default to
     * null.
     */
    fun navToDetailsFragment(
      id: String,
      tab: String? = null,
      lat: String? = null,
      lon: String? = null,
    ): NavDirections = NavGraphXmlDirections.navToDetailsFragment(id, tab, lat, lon)

    fun navToSignUpFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignUpFragment(fromFragmentId)

    fun navToPremiumFragment(): NavDirections = NavGraphXmlDirections.navToPremiumFragment()

    fun navToWidgetFragment(): NavDirections = NavGraphXmlDirections.navToWidgetFragment()

    fun navToAddStationFrag(): NavDirections = NavGraphXmlDirections.navToAddStationFrag()

    fun navToForgotPasswordFragment(): NavDirections =
        NavGraphXmlDirections.navToForgotPasswordFragment()

    fun navToTermsOfUseFragment(url: String): NavDirections =
        NavGraphXmlDirections.navToTermsOfUseFragment(url)

    fun navToEditProfileFragment(): NavDirections = NavGraphXmlDirections.navToEditProfileFragment()

    fun navToChangePasswordFragment(): NavDirections =
        NavGraphXmlDirections.navToChangePasswordFragment()

    fun navToFavoritesFragment(): NavDirections = NavGraphXmlDirections.navToFavoritesFragment()

    fun navToMapDetailFragment(id: String): NavDirections =
        NavGraphXmlDirections.navToMapDetailFragment(id)

    /**
     * Here lat and lon are Floats defaulting to 0.0f, not nullable Strings as in
     * navToDetailsFragment.
     */
    fun navToMapNavMainFragment(lat: Float = 0.0f, lon: Float = 0.0f): NavDirections =
        NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)

    fun actionGlobalSettingsDialog(): NavDirections =
        NavGraphXmlDirections.actionGlobalSettingsDialog()

    /**
     * This dialog action takes no parameters, like actionGlobalSettingsDialog above.
     */
    fun actionGlobalChangeStationDialogFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
  }
}
