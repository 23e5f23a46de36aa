/*
 * Builds one of four values on demand, chosen by type. These are a LocalBroadcastManager for the
 * station dialog's context, a value created by a LazyValueOwner, the splash screen's context as a
 * SplashCallback, or a changelog item read from the dialog's arguments.
 */
package handlers

import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import changelog.ChangelogItemDialogFragment
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.solromex.features.details.changeStation.ChangeStationDialogFragment
import com.quavivik.solromex.features.splash.SplashFragment
import values.LazyValueOwner

// Lazy value initializer shared by several screens; [type] selects the value built from [target].
class ValueProvider(val target: Any, val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            // requireContext throws if the fragment is not attached when the value is first
            // requested.
            0 -> LocalBroadcastManager.getInstance((target as ChangeStationDialogFragment).requireContext())
            1 -> LazyValueOwner.createValue(target as LazyValueOwner)
            // The safe cast yields null when the context is missing or does not implement
            // SplashCallback.
            2 -> (target as SplashFragment).context as? SplashFragment.SplashCallback
            else -> (target as ChangelogItemDialogFragment).requireArguments()
                .getParcelable<Parcelable>("CHANGE_LOG_ITEM_KEY") as GetChangelogResult.Data.Item
        }
    }
}
