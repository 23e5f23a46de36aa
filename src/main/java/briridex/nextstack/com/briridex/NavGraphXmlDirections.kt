/*
 * Builds the NavDirections objects for the app's global navigation actions, pairing each action id
 * with the arguments its destination receives. Companion factory methods return either an
 * ActionOnlyNavDirections, when an action carries no arguments, or one of the private data classes
 * below. Each data class packs its properties into a Bundle under fixed string keys. A caller
 * hands the result to navigation, which reads actionId and arguments from it.
 */
package briridex.nextstack.com.briridex

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor blocks instances, so the companion factories are the only entry point.
 */
class NavGraphXmlDirections private constructor() {
    companion object {
        fun navToHomePageFragment(): NavDirections = ActionOnlyNavDirections(R.id.nav_to_homePageFragment)

        fun navToSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.nav_to_settingsFragment)

        fun navToProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.nav_to_profileFragment)

        /**
         * A caller that omits fromFragmentId still sends a value: navToSignInFragment() puts
         * fromFragmentId = -1 into the bundle.
         */
        fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections = NavToSignInFragment(fromFragmentId)

        /**
         * Carries the same argument as navToSignInFragment but a different action id, so only the
         * chosen method decides which action runs.
         */
        fun navToSignInFragmentRemove(fromFragmentId: Int = -1): NavDirections =
                NavToSignInFragmentRemove(fromFragmentId)

        /**
         * Calling with no name still writes the "selectedWidgetName" key, holding a null string
         * value.
         */
        fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections =
                NavToSearchFragment(selectedWidgetName)

        /**
         * Only id is required; tab, lat and lon default to null and are passed as strings.
         */
        fun navToDetailsFragment(
                id: String,
                tab: String? = null,
                lat: String? = null,
                lon: String? = null
        ): NavDirections = NavToDetailsFragment(id, tab, lat, lon)

        fun navToSignUpFragment(fromFragmentId: Int = -1): NavDirections = NavToSignUpFragment(fromFragmentId)

        fun navToPremiumFragment(): NavDirections = ActionOnlyNavDirections(R.id.nav_to_premiumFragment)

        fun navToWidgetFragment(): NavDirections = ActionOnlyNavDirections(R.id.nav_to_widgetFragment)

        fun navToAddStationFrag(): NavDirections = ActionOnlyNavDirections(R.id.nav_to_addStationFrag)

        fun navToForgotPasswordFragment(): NavDirections = ActionOnlyNavDirections(R.id.nav_to_forgotPasswordFragment)

        fun navToTermsOfUseFragment(url: String): NavDirections = NavToTermsOfUseFragment(url)

        fun navToEditProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.nav_to_editProfileFragment)

        fun navToChangePasswordFragment(): NavDirections = ActionOnlyNavDirections(R.id.nav_to_changePasswordFragment)

        fun navToFavoritesFragment(): NavDirections = ActionOnlyNavDirections(R.id.nav_to_favoritesFragment)

        fun navToMapDetailFragment(id: String): NavDirections = NavToMapDetailFragment(id)

        /**
         * Omitted coordinates are sent as 0f, so navToMapNavMainFragment() yields lat = 0f and lon
         * = 0f.
         */
        fun navToMapNavMainFragment(lat: Float = 0f, lon: Float = 0f): NavDirections =
                NavToMapNavMainFragment(lat, lon)

        fun actionGlobalSettingsDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_global_settingsDialog)

        fun actionGlobalChangeStationDialogFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_changeStationDialogFragment)
    }

    /**
     * Being a data class gives value equality, so two instances with the same fromFragmentId
     * compare equal.
     */
    private data class NavToSignInFragment(val fromFragmentId: Int = -1) : NavDirections {
        /**
         * The getter builds a new Bundle on every read, so changing one returned bundle does not
         * affect later reads.
         */
        override val arguments: Bundle get() = Bundle().apply {
            // Inside apply, this refers to the Bundle, so the label selects the data class
            // property instead.
            putInt("fromFragmentId", this@NavToSignInFragment.fromFragmentId)
        }

        override val actionId: Int get() = R.id.nav_to_signInFragment
    }

    private data class NavToSignInFragmentRemove(val fromFragmentId: Int = -1) : NavDirections {
        override val arguments: Bundle get() = Bundle().apply {
            putInt("fromFragmentId", this@NavToSignInFragmentRemove.fromFragmentId)
        }

        override val actionId: Int get() = R.id.nav_to_signInFragment_remove
    }

    private data class NavToSearchFragment(val selectedWidgetName: String? = null) : NavDirections {
        override val arguments: Bundle get() = Bundle().apply {
            putString("selectedWidgetName", this@NavToSearchFragment.selectedWidgetName)
        }

        override val actionId: Int get() = R.id.nav_to_searchFragment
    }

    private data class NavToDetailsFragment(
            val id: String,
            val tab: String? = null,
            val lat: String? = null,
            val lon: String? = null
    ) : NavDirections {
        /**
         * All four keys are always written, and null fields are stored as null strings rather than
         * left out.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("id", this@NavToDetailsFragment.id)
            putString("tab", this@NavToDetailsFragment.tab)
            putString("lat", this@NavToDetailsFragment.lat)
            putString("lon", this@NavToDetailsFragment.lon)
        }

        override val actionId: Int get() = R.id.nav_to_detailsFragment
    }

    private data class NavToSignUpFragment(val fromFragmentId: Int = -1) : NavDirections {
        override val arguments: Bundle get() = Bundle().apply {
            putInt("fromFragmentId", this@NavToSignUpFragment.fromFragmentId)
        }

        override val actionId: Int get() = R.id.nav_to_signUpFragment
    }

    private data class NavToTermsOfUseFragment(val url: String) : NavDirections {
        override val arguments: Bundle get() = Bundle().apply {
            putString("url", this@NavToTermsOfUseFragment.url)
        }

        override val actionId: Int get() = R.id.nav_to_termsOfUseFragment
    }

    private data class NavToMapDetailFragment(val id: String) : NavDirections {
        override val arguments: Bundle get() = Bundle().apply {
            putString("id", this@NavToMapDetailFragment.id)
        }

        override val actionId: Int get() = R.id.nav_to_mapDetailFragment
    }

    /**
     * Unlike NavToDetailsFragment, which sends lat and lon as strings, this class sends them as
     * floats.
     */
    private data class NavToMapNavMainFragment(val lat: Float = 0f, val lon: Float = 0f) : NavDirections {
        override val arguments: Bundle get() = Bundle().apply {
            // Values are stored with putFloat, so the receiving side must read these keys as
            // floats and not as strings.
            putFloat("lat", this@NavToMapNavMainFragment.lat)
            putFloat("lon", this@NavToMapNavMainFragment.lon)
        }

        override val actionId: Int get() = R.id.nav_to_mapNavMainFragment
    }
}
