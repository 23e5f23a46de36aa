/*
 * Builds navigation targets for the forgot-password screen as NavDirections values. Each companion
 * method passes its arguments unchanged to the NavGraphXmlDirections function of the same name and
 * returns that result. Callers therefore get the same directions as from that object directly. The
 * class keeps no state and needs no call order.
 */
package com.quavivik.solromex.features.auth.forgotPassword

import androidx.navigation.NavDirections
import briridex.nextstack.com.briridex.NavGraphXmlDirections

/**
 * The private constructor prevents instances, so the companion functions are the only entry
 * points.
 */
class ForgotPasswordFragmentDirections private constructor() {
  companion object {
    fun navToHomePageFragment(): NavDirections = NavGraphXmlDirections.navToHomePageFragment()

    fun navToSettingsFragment(): NavDirections = NavGraphXmlDirections.navToSettingsFragment()

    fun navToProfileFragment(): NavDirections = NavGraphXmlDirections.navToProfileFragment()

    /**
     * The default of -1 for fromFragmentId is the same value SignInFragmentArgs.fromBundle uses
     * when its key is missing, so leaving it out here and falling back there agree.
     */
    fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragment(fromFragmentId)

    fun navToSignInFragmentRemove(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)

    fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections =
        NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)

    /**
     * Only id is required, and tab, lat and lon stay null unless given. The coordinates here are
     * Strings, unlike the Float pair taken by navToMapNavMainFragment.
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
     * Both coordinates default to 0.0f, so a call with no arguments still passes two numbers
     * rather than null.
     */
    fun navToMapNavMainFragment(lat: Float = 0.0f, lon: Float = 0.0f): NavDirections =
        NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)

    /**
     * The dialog actions take no arguments and forward the same way as the screen targets above.
     */
    fun actionGlobalSettingsDialog(): NavDirections =
        NavGraphXmlDirections.actionGlobalSettingsDialog()

    fun actionGlobalChangeStationDialogFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
  }
}
