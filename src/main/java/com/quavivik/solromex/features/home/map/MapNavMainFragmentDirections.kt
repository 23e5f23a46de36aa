/*
 * Exposes the map screen's navigation actions as static factories. Each one forwards its arguments
 * unchanged to the same-named global action in NavGraphXmlDirections and returns that
 * NavDirections. The private constructor leaves the companion object as the only entry point.
 */
package com.quavivik.solromex.features.home.map

import androidx.navigation.NavDirections
import briridex.nextstack.com.briridex.NavGraphXmlDirections

@Suppress("ClassName")
class MapNavMainFragmentDirections private constructor() {
	companion object {
		fun navToHomePageFragment(): NavDirections = NavGraphXmlDirections.navToHomePageFragment()

		fun navToSettingsFragment(): NavDirections = NavGraphXmlDirections.navToSettingsFragment()

		fun navToProfileFragment(): NavDirections = NavGraphXmlDirections.navToProfileFragment()

		/**
		 * fromFragmentId defaults to -1 when no source screen id is passed; the sign-in remove and
		 * sign-up variants share this default.
		 */
		fun navToSignInFragment(fromFragmentId: Int = -1):
				NavDirections = NavGraphXmlDirections.navToSignInFragment(fromFragmentId)

		fun navToSignInFragmentRemove(fromFragmentId: Int = -1):
				NavDirections = NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)

		fun navToSearchFragment(selectedWidgetName: String? = null):
				NavDirections = NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)

		/**
		 * Only id is required, and tab and both coordinates default to null. The coordinates here
		 * travel as strings, unlike the Float pair taken by navToMapNavMainFragment.
		 */
		fun navToDetailsFragment(
			id: String,
			tab: String? = null,
			lat: String? = null,
			lon: String? = null
		): NavDirections = NavGraphXmlDirections.navToDetailsFragment(id, tab, lat, lon)

		fun navToSignUpFragment(fromFragmentId: Int = -1):
				NavDirections = NavGraphXmlDirections.navToSignUpFragment(fromFragmentId)

		fun navToPremiumFragment(): NavDirections = NavGraphXmlDirections.navToPremiumFragment()

		fun navToWidgetFragment(): NavDirections = NavGraphXmlDirections.navToWidgetFragment()

		fun navToAddStationFrag(): NavDirections = NavGraphXmlDirections.navToAddStationFrag()

		fun navToForgotPasswordFragment(): NavDirections = NavGraphXmlDirections.navToForgotPasswordFragment()

		/**
		 * url has no default, so every caller must supply it.
		 */
		fun navToTermsOfUseFragment(url: String):
				NavDirections = NavGraphXmlDirections.navToTermsOfUseFragment(url)

		fun navToEditProfileFragment(): NavDirections = NavGraphXmlDirections.navToEditProfileFragment()

		fun navToChangePasswordFragment():
				NavDirections = NavGraphXmlDirections.navToChangePasswordFragment()

		fun navToFavoritesFragment(): NavDirections = NavGraphXmlDirections.navToFavoritesFragment()

		fun navToMapDetailFragment(id: String):
				NavDirections = NavGraphXmlDirections.navToMapDetailFragment(id)

		/**
		 * Leads back to this map screen; omitted coordinates become 0.0f, the same value
		 * MapNavMainFragmentArgs.fromBundle uses for missing keys.
		 */
		fun navToMapNavMainFragment(lat: Float = 0.0f, lon: Float = 0.0f):
				NavDirections = NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)

		fun actionGlobalSettingsDialog(): NavDirections = NavGraphXmlDirections.actionGlobalSettingsDialog()

		fun actionGlobalChangeStationDialogFragment():
				NavDirections = NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
	}
}
