/*
 * Gives the profile screen NavDirections for each of its navigation actions. Two methods wrap
 * action ids local to the profile fragment in ActionOnlyNavDirections, with no arguments. Every
 * other method forwards its arguments unchanged to the same-named method of NavGraphXmlDirections,
 * and its defaults match what it passes on. The private constructor leaves the companion object as
 * the only way in.
 */
package com.quavivik.solromex.features.home.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import briridex.nextstack.com.briridex.NavGraphXmlDirections
import briridex.nextstack.com.briridex.R

class ProfileFragmentDirections private constructor() {
  companion object {
    /**
     * Both local actions carry just an action id, so their destinations get no arguments.
     */
    fun actionProfileFragmentToInviteFriendsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_inviteFriendsFragment)

    fun actionProfileFragmentToInviteFriendsDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_inviteFriendsDialog)

    fun navToHomePageFragment(): NavDirections =
        NavGraphXmlDirections.Companion.navToHomePageFragment()

    fun navToSettingsFragment(): NavDirections =
        NavGraphXmlDirections.Companion.navToSettingsFragment()

    fun navToProfileFragment(): NavDirections =
        NavGraphXmlDirections.Companion.navToProfileFragment()

    /**
     * fromFragmentId defaults to -1 here, as it does in navToSignInFragmentRemove and
     * navToSignUpFragment.
     */
    fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.Companion.navToSignInFragment(fromFragmentId)

    fun navToSignInFragmentRemove(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.Companion.navToSignInFragmentRemove(fromFragmentId)

    /**
     * A null selectedWidgetName is passed through unchanged.
     */
    fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections =
        NavGraphXmlDirections.Companion.navToSearchFragment(selectedWidgetName)

    /**
     * Only id is required. tab, lat and lon are optional strings forwarded in that order, so the
     * coordinates travel as text here.
     */
    fun navToDetailsFragment(
        id: String,
        tab: String? = null,
        lat: String? = null,
        lon: String? = null,
    ): NavDirections = NavGraphXmlDirections.Companion.navToDetailsFragment(id, tab, lat, lon)

    fun navToSignUpFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.Companion.navToSignUpFragment(fromFragmentId)

    fun navToPremiumFragment(): NavDirections =
        NavGraphXmlDirections.Companion.navToPremiumFragment()

    fun navToWidgetFragment(): NavDirections =
        NavGraphXmlDirections.Companion.navToWidgetFragment()

    fun navToAddStationFrag(): NavDirections =
        NavGraphXmlDirections.Companion.navToAddStationFrag()

    fun navToForgotPasswordFragment(): NavDirections =
        NavGraphXmlDirections.Companion.navToForgotPasswordFragment()

    /**
     * url is required and is forwarded unchanged.
     */
    fun navToTermsOfUseFragment(url: String): NavDirections =
        NavGraphXmlDirections.Companion.navToTermsOfUseFragment(url)

    fun navToEditProfileFragment(): NavDirections =
        NavGraphXmlDirections.Companion.navToEditProfileFragment()

    fun navToChangePasswordFragment(): NavDirections =
        NavGraphXmlDirections.Companion.navToChangePasswordFragment()

    fun navToFavoritesFragment(): NavDirections =
        NavGraphXmlDirections.Companion.navToFavoritesFragment()

    /**
     * id is required and has no default.
     */
    fun navToMapDetailFragment(id: String): NavDirections =
        NavGraphXmlDirections.Companion.navToMapDetailFragment(id)

    /**
     * The coordinates are Float and each defaults to 0.0f, unlike the String lat and lon of
     * navToDetailsFragment.
     */
    fun navToMapNavMainFragment(lat: Float = 0.0f, lon: Float = 0.0f): NavDirections =
        NavGraphXmlDirections.Companion.navToMapNavMainFragment(lat, lon)

    fun actionGlobalSettingsDialog(): NavDirections =
        NavGraphXmlDirections.Companion.actionGlobalSettingsDialog()

    /**
     * Like actionGlobalSettingsDialog, this takes no arguments and builds a global action.
     */
    fun actionGlobalChangeStationDialogFragment(): NavDirections =
        NavGraphXmlDirections.Companion.actionGlobalChangeStationDialogFragment()
  }
}
