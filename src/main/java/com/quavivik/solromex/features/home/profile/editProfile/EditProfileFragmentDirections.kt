/*
 * Gathers, in a stateless companion object, one factory for each global navigation action; every
 * factory hands its arguments unchanged to NavGraphXmlDirections and returns the NavDirections
 * built there. Nothing is cached or shared, so the factories may be called in any order and as
 * often as needed.
 */
package com.quavivik.solromex.features.home.profile.editProfile

import androidx.navigation.NavDirections

import briridex.nextstack.com.briridex.NavGraphXmlDirections

/**
 * The private constructor blocks instances, so the members are reached only through the class
 * name.
 */
class EditProfileFragmentDirections private constructor() {
  companion object {
    fun navToHomePageFragment(): NavDirections = NavGraphXmlDirections.navToHomePageFragment()

    fun navToSettingsFragment(): NavDirections = NavGraphXmlDirections.navToSettingsFragment()

    fun navToProfileFragment(): NavDirections = NavGraphXmlDirections.navToProfileFragment()

    /**
     * When the caller gives no origin id, -1 is forwarded as is; how that value is read is left to
     * NavGraphXmlDirections.
     */
    fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragment(fromFragmentId)

    fun navToSignInFragmentRemove(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)

    fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections =
        NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)

    /**
     * Only id is required; tab, lat and lon default to null and are passed on in this same order,
     * so reordering them here would route each value to the wrong argument.
     */
    fun navToDetailsFragment(
      id: String,
      tab: String? = null,
      lat: String? = null,
      lon: String? = null,
    ): NavDirections = NavGraphXmlDirections.navToDetailsFragment(id, tab, lat, lon)

    fun navToSignUpFragment(fromFragmentId: Int = -1): NavDirections = NavGraphXmlDirections.navToSignUpFragment(fromFragmentId)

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
     * Coordinates here are Float with a 0.0F default, unlike the details route, which takes them
     * as nullable strings.
     */
    fun navToMapNavMainFragment(lat: Float = 0.0F, lon: Float = 0.0F): NavDirections =
        NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)

    fun actionGlobalSettingsDialog(): NavDirections =
        NavGraphXmlDirections.actionGlobalSettingsDialog()

    fun actionGlobalChangeStationDialogFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
  }
}
