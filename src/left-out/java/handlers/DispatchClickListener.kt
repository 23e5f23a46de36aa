/*
 * Routes a view click to one of eight screen actions picked by type, casting target to the object
 * that action belongs to. Types 0 to 6 each map to one action, and any other value falls through
 * to dismissing a changelog dialog. Only type 3 passes the clicked view on; the other types ignore
 * it.
 */
package handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import changelog.ChangelogDialogFragment
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.quavivik.core.utils.hideKeyboardInActivity
import com.quavivik.solromex.features.details.DetailsFragment
import com.quavivik.solromex.features.details.changeStation.ChangeStationDialogFragment
import com.quavivik.solromex.features.home.homePage.HomePageFragment
import com.quavivik.solromex.features.home.homePage.search.SearchFragment
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import app.ui.handlers2.SettingsPageFragment

// Click listener shared by several screens; [type] selects the action run on [target].
class DispatchClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A target whose class does not match the chosen type fails with ClassCastException at its
        // cast.
        when (type) {
            0 -> ChangeStationDialogFragment.clearSearch(target as ChangeStationDialogFragment)
            1 -> (target as SettingsPageFragment).dismiss()
            2 -> {
                PremiumHelper.a()
                PremiumHelper.a0(target as PhSecretSettingsActivity, "PHSecretActivity")
            }
            3 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            4 -> DetailsFragment.openStationDetails(target as DetailsFragment)
            5 -> HomePageFragment.showAccountDialog(target as HomePageFragment)
            6 -> {
                val fragment = target as SearchFragment
                // The keyboard is hidden through the hosting activity before the search screen is
                // left.
                fragment.requireActivity().hideKeyboardInActivity()
                fragment.findNavController().navigateUp()
            }
            else -> (target as ChangelogDialogFragment).dismiss()
        }
    }
}
