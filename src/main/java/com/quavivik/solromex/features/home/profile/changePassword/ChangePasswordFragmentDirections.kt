/*
 * Exposes the change-password screen's navigation actions through a companion-only holder, since
 * the private constructor blocks instances. Each function forwards its arguments to the
 * NavGraphXmlDirections call of the same name and returns the NavDirections that call builds. No
 * state is kept and no argument is checked here, so every default below reaches the graph action
 * as written.
 */
package com.quavivik.solromex.features.home.profile.changePassword

import androidx.navigation.NavDirections
import briridex.nextstack.com.briridex.NavGraphXmlDirections

class ChangePasswordFragmentDirections private constructor() {
    companion object {
        fun navToHomePageFragment(): NavDirections = NavGraphXmlDirections.navToHomePageFragment()

        fun navToSettingsFragment(): NavDirections = NavGraphXmlDirections.navToSettingsFragment()

        fun navToProfileFragment(): NavDirections = NavGraphXmlDirections.navToProfileFragment()

        /**
         * Omitting fromFragmentId sends -1 to the graph action unchanged; the value is not checked
         * here.
         */
        fun navToSignInFragment(
            fromFragmentId: Int = -1,
        ): NavDirections = NavGraphXmlDirections.navToSignInFragment(
            fromFragmentId = fromFragmentId
        )

        fun navToSignInFragmentRemove(
            fromFragmentId: Int = -1,
        ): NavDirections = NavGraphXmlDirections.navToSignInFragmentRemove(
            fromFragmentId = fromFragmentId
        )

        /**
         * A null selectedWidgetName is passed straight through as the argument value.
         */
        fun navToSearchFragment(
            selectedWidgetName: String? = null,
        ): NavDirections = NavGraphXmlDirections.navToSearchFragment(
            selectedWidgetName = selectedWidgetName
        )

        /**
         * Only id is required, while tab, lat and lon default to null, so
         * navToDetailsFragment("42") builds the action with just the id set.
         */
        fun navToDetailsFragment(
            id: String,
            tab: String? = null,
            lat: String? = null,
            lon: String? = null,
        ): NavDirections = NavGraphXmlDirections.navToDetailsFragment(
            id = id, 
            tab = tab, 
            lat = lat, 
            lon = lon
        )

        fun navToSignUpFragment(
            fromFragmentId: Int = -1,
        ): NavDirections = NavGraphXmlDirections.navToSignUpFragment(
            fromFragmentId = fromFragmentId
        )

        fun navToPremiumFragment(): NavDirections = NavGraphXmlDirections.navToPremiumFragment()

        fun navToWidgetFragment(): NavDirections = NavGraphXmlDirections.navToWidgetFragment()

        fun navToAddStationFrag(): NavDirections = NavGraphXmlDirections.navToAddStationFrag()

        fun navToForgotPasswordFragment(): NavDirections = NavGraphXmlDirections.navToForgotPasswordFragment()

        fun navToTermsOfUseFragment(url: String): NavDirections = NavGraphXmlDirections.navToTermsOfUseFragment(url)

        fun navToEditProfileFragment(): NavDirections = NavGraphXmlDirections.navToEditProfileFragment()

        fun navToChangePasswordFragment(): NavDirections = NavGraphXmlDirections.navToChangePasswordFragment()

        fun navToFavoritesFragment(): NavDirections = NavGraphXmlDirections.navToFavoritesFragment()

        fun navToMapDetailFragment(id: String): NavDirections = NavGraphXmlDirections.navToMapDetailFragment(id)

        /**
         * These coordinates are Floats that default to 0f, unlike the String coordinates of
         * navToDetailsFragment. A call with no arguments yields lat = 0f and lon = 0f.
         */
        fun navToMapNavMainFragment(
            lat: Float = 0f,
            lon: Float = 0f,
        ): NavDirections = NavGraphXmlDirections.navToMapNavMainFragment(
            lat = lat, 
            lon = lon
        )

        fun actionGlobalSettingsDialog(): NavDirections = NavGraphXmlDirections.actionGlobalSettingsDialog()

        fun actionGlobalChangeStationDialogFragment(): NavDirections = NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
    }
}
