/*
 * Builds the navigation actions available from the terms-of-use screen as NavDirections values.
 * Each function hands its arguments unchanged to the function of the same name on
 * NavGraphXmlDirections. The private constructor makes the companion object the only way in, so
 * callers write TermsOfUseFragmentDirections.navToX(...) and pass the result to a NavController.
 */
package com.quavivik.solromex.features.home.profile.termsOfUse

import androidx.navigation.NavDirections
import briridex.nextstack.com.briridex.NavGraphXmlDirections

class TermsOfUseFragmentDirections private constructor() {
  companion object {
    fun navToHomePageFragment(): NavDirections =
        NavGraphXmlDirections.navToHomePageFragment()

    fun navToSettingsFragment(): NavDirections = NavGraphXmlDirections.navToSettingsFragment()

    fun navToProfileFragment(): NavDirections = NavGraphXmlDirections.navToProfileFragment()

    /**
     * A fromFragmentId of -1 is the default when the caller names no origin screen. The sign-up
     * and remove variants below use the same default.
     */
    fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragment(fromFragmentId)

    fun navToSignInFragmentRemove(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)

    fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections =
        NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)

    /**
     * Only id is required; tab, lat and lon stay null unless given and are forwarded in this
     * order.
     */
    fun navToDetailsFragment(
      id: String,
      tab: String? = null,
      lat: String? = null,
      lon: String? = null
    ): NavDirections = NavGraphXmlDirections.navToDetailsFragment(id, tab, lat, lon)

    fun navToSignUpFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignUpFragment(fromFragmentId)

    fun navToPremiumFragment(): NavDirections = NavGraphXmlDirections.navToPremiumFragment()

    fun navToWidgetFragment(): NavDirections = NavGraphXmlDirections.navToWidgetFragment()

    fun navToAddStationFrag(): NavDirections = NavGraphXmlDirections.navToAddStationFrag()

    fun navToForgotPasswordFragment(): NavDirections =
        NavGraphXmlDirections.navToForgotPasswordFragment()

    /**
     * TermsOfUseFragment.getData reads this value: "privacy" or "terms" open a page, and any other
     * value opens none.
     */
    fun navToTermsOfUseFragment(url: String): NavDirections =
        NavGraphXmlDirections.navToTermsOfUseFragment(url)

    fun navToEditProfileFragment(): NavDirections =
        NavGraphXmlDirections.navToEditProfileFragment()

    fun navToChangePasswordFragment(): NavDirections =
        NavGraphXmlDirections.navToChangePasswordFragment()

    fun navToFavoritesFragment(): NavDirections = NavGraphXmlDirections.navToFavoritesFragment()

    fun navToMapDetailFragment(id: String): NavDirections =
        NavGraphXmlDirections.navToMapDetailFragment(id)

    /**
     * Either coordinate falls back to 0f when it is omitted, so a call with no arguments passes
     * (0f, 0f).
     */
    fun navToMapNavMainFragment(lat: Float = 0f, lon: Float = 0f): NavDirections =
        NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)

    fun actionGlobalSettingsDialog(): NavDirections =
        NavGraphXmlDirections.actionGlobalSettingsDialog()

    fun actionGlobalChangeStationDialogFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
  }
}
