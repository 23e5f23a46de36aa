/*
 * Supplies the navigation directions for the add-station screen, and every function forwards its
 * arguments unchanged to the matching global action on NavGraphXmlDirections. The class holds no
 * state. A caller takes the returned NavDirections and hands it to a NavController to move between
 * screens. Default arguments are declared here, so callers can leave them out while the generated
 * class still receives a value for each parameter.
 */
package com.quavivik.solromex.features.home

import androidx.navigation.NavDirections

import briridex.nextstack.com.briridex.NavGraphXmlDirections

/**
 * The private constructor keeps the class from being created, so only the companion functions can
 * be used.
 */
class AddStationFragDirections private constructor() {
    companion object {
        fun navToHomePageFragment(): NavDirections {
            return NavGraphXmlDirections.navToHomePageFragment()
        }

        fun navToSettingsFragment(): NavDirections {
            return NavGraphXmlDirections.navToSettingsFragment()
        }

        fun navToProfileFragment(): NavDirections {
            return NavGraphXmlDirections.navToProfileFragment()
        }

        /**
         * When no id is given, -1 is passed on; the target screen decides what that value means.
         */
        fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections {
            return NavGraphXmlDirections.navToSignInFragment(fromFragmentId)
        }

        /**
         * Takes the same default as navToSignInFragment, and only the action it calls on
         * NavGraphXmlDirections differs.
         */
        fun navToSignInFragmentRemove(fromFragmentId: Int = -1): NavDirections {
            return NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)
        }

        /**
         * A null name is forwarded as null rather than being replaced with a value.
         */
        fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections {
            return NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)
        }

        /**
         * Only id is required, and tab, lat and lon default to null; here the coordinates are
         * strings, unlike the Float coordinates of navToMapNavMainFragment.
         */
        fun navToDetailsFragment(
            id: String,
            tab: String? = null,
            lat: String? = null,
            lon: String? = null
        ): NavDirections {
            return NavGraphXmlDirections.navToDetailsFragment(id, tab, lat, lon)
        }

        fun navToSignUpFragment(fromFragmentId: Int = -1): NavDirections {
            return NavGraphXmlDirections.navToSignUpFragment(fromFragmentId)
        }

        fun navToPremiumFragment(): NavDirections {
            return NavGraphXmlDirections.navToPremiumFragment()
        }

        fun navToWidgetFragment(): NavDirections {
            return NavGraphXmlDirections.navToWidgetFragment()
        }

        fun navToAddStationFrag(): NavDirections {
            return NavGraphXmlDirections.navToAddStationFrag()
        }

        fun navToForgotPasswordFragment(): NavDirections {
            return NavGraphXmlDirections.navToForgotPasswordFragment()
        }

        fun navToTermsOfUseFragment(url: String): NavDirections {
            return NavGraphXmlDirections.navToTermsOfUseFragment(url)
        }

        fun navToEditProfileFragment(): NavDirections {
            return NavGraphXmlDirections.navToEditProfileFragment()
        }

        fun navToChangePasswordFragment(): NavDirections {
            return NavGraphXmlDirections.navToChangePasswordFragment()
        }

        fun navToFavoritesFragment(): NavDirections {
            return NavGraphXmlDirections.navToFavoritesFragment()
        }

        fun navToMapDetailFragment(id: String): NavDirections {
            return NavGraphXmlDirections.navToMapDetailFragment(id)
        }

        /**
         * Both coordinates default to 0f, so a call with no arguments sends lat 0.0 and lon 0.0
         * and not "no position".
         */
        fun navToMapNavMainFragment(
            lat: Float = 0f,
            lon: Float = 0f
        ): NavDirections {
            return NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)
        }

        /**
         * Unlike the navTo functions, the two action functions take no arguments.
         */
        fun actionGlobalSettingsDialog(): NavDirections {
            return NavGraphXmlDirections.actionGlobalSettingsDialog()
        }

        fun actionGlobalChangeStationDialogFragment(): NavDirections {
            return NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()
        }
    }
}
