/*
 * Gives the sign-up screen its navigation actions, each building a NavDirections by passing its
 * arguments unchanged to the matching global action in NavGraphXmlDirections. The class holds no
 * state and cannot be instantiated, so callers use the companion functions and hand the result to
 * a NavController. Only the default argument values are set here; the destinations come from the
 * navigation graph.
 */
package com.quavivik.solromex.features.auth.signUp

import androidx.navigation.NavDirections

import briridex.nextstack.com.briridex.NavGraphXmlDirections

class SignUpFragmentDirections private constructor() {
    companion object {
        fun navToHomePageFragment(): NavDirections = NavGraphXmlDirections.navToHomePageFragment()

        fun navToSettingsFragment(): NavDirections = NavGraphXmlDirections.navToSettingsFragment()

        fun navToProfileFragment(): NavDirections = NavGraphXmlDirections.navToProfileFragment()

        fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections =
            NavGraphXmlDirections.navToSignInFragment(fromFragmentId)

        fun navToSignInFragmentRemove(fromFragmentId: Int = -1): NavDirections =
            NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)

        fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections =
            NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)

        /**
         * Only id is required; tab, lat and lon default to null and pass through as nullable
         * strings, unlike the Float coordinates of the map action.
         */
        fun navToDetailsFragment(
            id: String,
            tab: String? = null,
            lat: String? = null,
            lon: String? = null,
        ): NavDirections = NavGraphXmlDirections.navToDetailsFragment(id, tab, lat, lon)

        /**
         * The -1 default matches the one SignUpFragmentArgs falls back to for a missing key, so
         * omitting the argument and passing -1 give the same args.
         */
        fun navToSignUpFragment(fromFragmentId: Int = -1): NavDirections =
            NavGraphXmlDirections.navToSignUpFragment(fromFragmentId)

        fun navToPremiumFragment(): NavDirections = NavGraphXmlDirections.navToPremiumFragment()

        fun navToWidgetFragment(): NavDirections = NavGraphXmlDirections.navToWidgetFragment()

        fun navToAddStationFrag(): NavDirections = NavGraphXmlDirections.navToAddStationFrag()

        fun navToForgotPasswordFragment(): NavDirections =
            NavGraphXmlDirections.navToForgotPasswordFragment()

        /**
         * url has no default, so every caller must supply it.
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
         * Each coordinate defaults to 0.0f when the caller gives none.
         */
        fun navToMapNavMainFragment(lat: Float = 0.0f, lon: Float = 0.0f): NavDirections =
            NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)

        fun actionGlobalSettingsDialog(): NavDirections =
            NavGraphXmlDirections.actionGlobalSettingsDialog()

        fun actionGlobalChangeStationDialogFragment(): NavDirections =
            NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
    }
}
