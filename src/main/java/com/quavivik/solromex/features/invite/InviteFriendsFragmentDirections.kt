/*
 * Builds NavDirections for a fixed list of app-wide destinations and dialogs, each method passing
 * its arguments through untouched to the same-named factory on NavGraphXmlDirections. All methods
 * sit in the companion object, and the constructor is private, so the class is used only through
 * static-style calls such as InviteFriendsFragmentDirections.navToSettingsFragment(). Nothing is
 * stored, so the results are independent of each other and the calls need no particular order.
 */
package com.quavivik.solromex.features.invite

import androidx.navigation.NavDirections

import briridex.nextstack.com.briridex.NavGraphXmlDirections

public class InviteFriendsFragmentDirections private constructor() {
  public companion object {
    public fun navToHomePageFragment(): NavDirections = NavGraphXmlDirections.navToHomePageFragment()

    public fun navToSettingsFragment(): NavDirections = NavGraphXmlDirections.navToSettingsFragment()

    public fun navToProfileFragment(): NavDirections = NavGraphXmlDirections.navToProfileFragment()

    /**
     * A caller that omits fromFragmentId forwards -1; the sign-in remove and sign-up targets share
     * this default.
     */
    public fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragment(fromFragmentId)

    public fun navToSignInFragmentRemove(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)

    /**
     * With no argument, selectedWidgetName is passed on as null.
     */
    public fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections =
        NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)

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
     * The url is required and is forwarded as given, with no check or encoding here.
     */
    public fun navToTermsOfUseFragment(url: String): NavDirections =
        NavGraphXmlDirections.navToTermsOfUseFragment(url)

    public fun navToEditProfileFragment(): NavDirections =
        NavGraphXmlDirections.navToEditProfileFragment()

    public fun navToChangePasswordFragment(): NavDirections =
        NavGraphXmlDirections.navToChangePasswordFragment()

    public fun navToFavoritesFragment(): NavDirections =
        NavGraphXmlDirections.navToFavoritesFragment()

    /**
     * The id string is required and has no default.
     */
    public fun navToMapDetailFragment(id: String): NavDirections =
        NavGraphXmlDirections.navToMapDetailFragment(id)

    /**
     * Coordinates here are Float and default to 0.0f each, whereas the details target takes
     * nullable strings.
     */
    public fun navToMapNavMainFragment(lat: Float = 0.0f, lon: Float = 0.0f): NavDirections =
        NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)

    public fun actionGlobalSettingsDialog(): NavDirections =
        NavGraphXmlDirections.actionGlobalSettingsDialog()

    public fun actionGlobalChangeStationDialogFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
  }
}
