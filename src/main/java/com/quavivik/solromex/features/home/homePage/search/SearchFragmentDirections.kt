/*
 * Lists the navigation actions that can start from the search screen. Each method forwards its
 * arguments unchanged to the method of the same name on NavGraphXmlDirections and returns the
 * resulting NavDirections. Callers pass the result to a navigation controller.
 */
package com.quavivik.solromex.features.home.homePage.search

import androidx.navigation.NavDirections
import briridex.nextstack.com.briridex.NavGraphXmlDirections

/**
 * The private constructor means the class is never instantiated, so only the companion methods are
 * used.
 */
class SearchFragmentDirections private constructor() {
  companion object {
    fun navToHomePageFragment(): NavDirections = NavGraphXmlDirections.navToHomePageFragment()

    fun navToSettingsFragment(): NavDirections = NavGraphXmlDirections.navToSettingsFragment()

    fun navToProfileFragment(): NavDirections = NavGraphXmlDirections.navToProfileFragment()

    /**
     * fromFragmentId defaults to -1 when the caller gives none, and the sign-up and remove
     * variants below use the same default.
     */
    fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragment(fromFragmentId)

    fun navToSignInFragmentRemove(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)

    /**
     * With no widget name given this passes null, which matches the default in SearchFragmentArgs.
     */
    fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections =
        NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)

    /**
     * Only id is required; tab, lat and lon default to null and are passed as strings.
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
     * Unlike the details action, lat and lon here are Float values and default to 0.0f.
     */
    fun navToMapNavMainFragment(lat: Float = 0.0f, lon: Float = 0.0f): NavDirections =
        NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)

    /**
     * These two global actions take no arguments.
     */
    fun actionGlobalSettingsDialog(): NavDirections =
        NavGraphXmlDirections.actionGlobalSettingsDialog()

    fun actionGlobalChangeStationDialogFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
  }
}
