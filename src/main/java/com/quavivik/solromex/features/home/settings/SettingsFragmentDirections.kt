/*
 * Gives the settings fragment the same global navigation actions under its own name, with each
 * function forwarding its arguments unchanged to the same-named function on NavGraphXmlDirections.
 * Nothing is stored or changed on the way, so the result depends only on the arguments and the
 * graph. Only the companion functions are used, because the private constructor prevents
 * instances.
 */
package com.quavivik.solromex.features.home.settings

import briridex.nextstack.com.briridex.NavGraphXmlDirections

class SettingsFragmentDirections private constructor() {
    companion object {
        fun navToHomePageFragment() = NavGraphXmlDirections.navToHomePageFragment()

        fun navToSettingsFragment() = NavGraphXmlDirections.navToSettingsFragment()

        fun navToProfileFragment() = NavGraphXmlDirections.navToProfileFragment()

        /**
         * With no argument, the sign-in destination receives -1 as the origin fragment id.
         */
        fun navToSignInFragment(fromFragmentId: Int = -1) = NavGraphXmlDirections.navToSignInFragment(fromFragmentId)

        fun navToSignInFragmentRemove(fromFragmentId: Int = -1) = NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)

        fun navToSearchFragment(selectedWidgetName: String? = null) = NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)

        /**
         * id is required; tab and the coordinates may be null and are passed along as strings.
         */
        fun navToDetailsFragment(
            id: String,
            tab: String? = null,
            lat: String? = null,
            lon: String? = null,
        ) = NavGraphXmlDirections.navToDetailsFragment(id, tab, lat, lon)

        fun navToSignUpFragment(fromFragmentId: Int = -1) = NavGraphXmlDirections.navToSignUpFragment(fromFragmentId)

        fun navToPremiumFragment() = NavGraphXmlDirections.navToPremiumFragment()

        fun navToWidgetFragment() = NavGraphXmlDirections.navToWidgetFragment()

        fun navToAddStationFrag() = NavGraphXmlDirections.navToAddStationFrag()

        fun navToForgotPasswordFragment() = NavGraphXmlDirections.navToForgotPasswordFragment()

        /**
         * url has no default, so every caller must supply one.
         */
        fun navToTermsOfUseFragment(url: String) = NavGraphXmlDirections.navToTermsOfUseFragment(url)

        fun navToEditProfileFragment() = NavGraphXmlDirections.navToEditProfileFragment()

        fun navToChangePasswordFragment() = NavGraphXmlDirections.navToChangePasswordFragment()

        fun navToFavoritesFragment() = NavGraphXmlDirections.navToFavoritesFragment()

        fun navToMapDetailFragment(id: String) = NavGraphXmlDirections.navToMapDetailFragment(id)

        /**
         * Leaving out both coordinates sends 0f and 0f to the map screen.
         */
        fun navToMapNavMainFragment(
            lat: Float = 0f,
            lon: Float = 0f,
        ) = NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)

        fun actionGlobalSettingsDialog() = NavGraphXmlDirections.actionGlobalSettingsDialog()

        fun actionGlobalChangeStationDialogFragment() = NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
    }
}
