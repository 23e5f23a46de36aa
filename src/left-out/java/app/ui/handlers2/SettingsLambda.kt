/*
 * Wraps a receiver and an index into a no-argument function; each call picks an action by index
 * and casts the receiver to the type that action needs, so a receiver of the wrong type throws
 * ClassCastException.
 */
package app.ui.handlers2

import app.ads.TideBottomFragment
import app.dialog.ActionBottomSheetDialog
import app.shared.SharedManager
import app.wave.header.WaveBottomFragment
import com.quavivik.solromex.features.home.settings.SettingsContentFragment
import com.telriro.premiumhelper.toto.TotoManager

class SettingsLambda(val receiver: Any?, val index: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                SharedManager.getInstance((receiver as SettingsContentFragment).requireContext())
            }
            1 -> {
                (receiver as (() -> Any?)?)?.invoke()
                // A null receiver is skipped, and this case returns Unit either way.
                Unit
            }
            2 -> {
                TideBottomFragment.createInitialValue(receiver as TideBottomFragment)
            }
            3 -> {
                TotoManager.a(receiver as TotoManager)
            }
            else -> {
                // Every index other than 0 to 3, including negative ones, lands here.
                ActionBottomSheetDialog((receiver as WaveBottomFragment).requireContext(), 2132082999)
            }
        }
    }
}
