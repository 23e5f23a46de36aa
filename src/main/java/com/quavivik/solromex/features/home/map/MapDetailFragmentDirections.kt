/*
 * Builds the navigation actions available from the map detail screen. Every factory except the
 * changelog one forwards to NavGraphXmlDirections with its arguments unchanged, so destinations
 * and argument handling are defined there. The changelog action is built inline as an anonymous
 * NavDirections. The private constructor leaves the companion functions as the only way in, and
 * each returned object is handed to a navigation controller to perform the move.
 */
package com.quavivik.solromex.features.home.map

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import briridex.nextstack.com.briridex.R
import com.quavivik.domain.model.results.GetChangelogResult
import briridex.nextstack.com.briridex.NavGraphXmlDirections

class MapDetailFragmentDirections private constructor() {
  companion object {
    fun navToHomePageFragment(): NavDirections =
        NavGraphXmlDirections.navToHomePageFragment()

    fun navToSettingsFragment(): NavDirections =
        NavGraphXmlDirections.navToSettingsFragment()

    fun navToProfileFragment(): NavDirections =
        NavGraphXmlDirections.navToProfileFragment()

    /**
     * When the caller gives no fromFragmentId, -1 is passed on.
     */
    fun navToSignInFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragment(fromFragmentId)

    fun navToSignInFragmentRemove(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignInFragmentRemove(fromFragmentId)

    fun navToSearchFragment(selectedWidgetName: String? = null): NavDirections =
        NavGraphXmlDirections.navToSearchFragment(selectedWidgetName)

    /**
     * Only id is required; tab, lat and lon default to null and are passed on as given.
     */
    fun navToDetailsFragment(
        id: String,
        tab: String? = null,
        lat: String? = null,
        lon: String? = null
    ): NavDirections = NavGraphXmlDirections.navToDetailsFragment(id, tab, lat, lon)

    fun navToSignUpFragment(fromFragmentId: Int = -1): NavDirections =
        NavGraphXmlDirections.navToSignUpFragment(fromFragmentId)

    fun navToPremiumFragment(): NavDirections =
        NavGraphXmlDirections.navToPremiumFragment()

    fun navToWidgetFragment(): NavDirections =
        NavGraphXmlDirections.navToWidgetFragment()

    fun navToAddStationFrag(): NavDirections =
        NavGraphXmlDirections.navToAddStationFrag()

    fun navToForgotPasswordFragment(): NavDirections =
        NavGraphXmlDirections.navToForgotPasswordFragment()

    fun navToTermsOfUseFragment(url: String): NavDirections =
        NavGraphXmlDirections.navToTermsOfUseFragment(url)

    fun navToEditProfileFragment(): NavDirections =
        NavGraphXmlDirections.navToEditProfileFragment()

    fun navToChangePasswordFragment(): NavDirections =
        NavGraphXmlDirections.navToChangePasswordFragment()

    fun navToFavoritesFragment(): NavDirections =
        NavGraphXmlDirections.navToFavoritesFragment()

    fun navToMapDetailFragment(id: String): NavDirections =
        NavGraphXmlDirections.navToMapDetailFragment(id)

    /**
     * Without arguments, both coordinates are passed as 0f.
     */
    fun navToMapNavMainFragment(lat: Float = 0f, lon: Float = 0f): NavDirections =
        NavGraphXmlDirections.navToMapNavMainFragment(lat, lon)

    fun actionGlobalSettingsDialog(): NavDirections =
        NavGraphXmlDirections.actionGlobalSettingsDialog()

    fun actionGlobalChangeStationDialogFragment(): NavDirections =
        NavGraphXmlDirections.actionGlobalChangeStationDialogFragment()

    /**
     * The changelog travels under "CHANGE_LOG_KEY", where ChangelogBottomFragment reads it.
     */
    fun actionGlobalChangeLogDialog(changeLog: GetChangelogResult.Data?): NavDirections = object : NavDirections {
        // Both getters rebuild their value on every read, so the Bundle always carries the
        // changeLog captured when this action was created.
        override val actionId: Int get() = R.id.action_global_changeLogDialog
        // A null changeLog is stored as a null value under the key rather than leaving the key out
        // of the Bundle.
        override val arguments: Bundle get() = bundleOf("CHANGE_LOG_KEY" to changeLog)
    }
  }
}
