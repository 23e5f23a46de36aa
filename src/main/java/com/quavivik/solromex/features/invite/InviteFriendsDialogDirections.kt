/*
 * Builds navigation actions for a fixed set of destinations and dialogs, each by forwarding its
 * arguments unchanged to the same-named factory on NavGraphXmlDirections. Every method lives in
 * the companion object, and the private constructor stops the class from being instantiated, so
 * callers use the class name directly, as in InviteFriendsDialogDirections.navToProfileFragment().
 * Each method returns a NavDirections value that can be handed to a NavController to navigate. No
 * state is kept between calls, so they may be made in any order.
 */
package com.quavivik.solromex.features.invite

import androidx.navigation.NavDirections

import briridex.nextstack.com.briridex.NavGraphXmlDirections

public class InviteFriendsDialogDirections private constructor() {
  public companion object {
    public fun navToHomePageFragment(): NavDirections =
        NavGraphXmlDirections.navToHomePageFragment()

    public fun navToSettingsFragment(): NavDirections =
        NavGraphXmlDirections.navToSettingsFragment()

    public fun navToProfileFragment(): NavDirections =
        NavGraphXmlDirections.navToProfileFragment()

    /**
     * When no caller id is given, -1 is passed on; the sign-in remove and sign-up targets use the
     * same default.
     */
    public fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragment(fromFragmentId)

    public fun navToSignInFragmentRemove(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)

    public fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections =
        NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)

    /**
     * Only id is required; tab, lat and lon default to null and are passed as strings, unlike the
     * Float coordinates of the map target.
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
     * Omitting either coordinate sends 0.0f for it, so navToMapNavMainFragment() yields lat 0.0f
     * and lon 0.0f.
     */
    public fun navToMapNavMainFragment(lat: Float = 0.0f, lon: Float = 0.0f): NavDirections =
        NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)

    public fun actionGlobalSettingsDialog(): NavDirections =
        NavGraphXmlDirections.actionGlobalSettingsDialog()

    public fun actionGlobalChangeStationDialogFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
  }
}
