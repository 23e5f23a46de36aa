/*
 * Wraps one of three actions as a no-argument function chosen by type: 0 builds a bottom-sheet
 * dialog, 1 makes two calls with the fragment's activity, and any other value calls
 * ScreenHelper.compute.
 */
package app.ads

import com.telriro.premiumhelper.h_2
import app.dialog.ActionBottomSheetDialog
import screen.ScreenHelper
import app.wave.header.WaveBottomFragment

/**
 * target must be the class that the chosen branch casts it to, or a ClassCastException is thrown.
 */
class WaveDialogAction(private val target: Any, private val type: Int) : () -> Any? {
    // type picks which of the bundled actions runs against target
    override fun invoke() = when (type) {
        0 -> ActionBottomSheetDialog(
            (target as TideBottomFragment).requireContext(),
            R.style.BottomSheetDialogTheme
        )
        1 -> {
            val activity = (target as WaveBottomFragment).requireActivity()
            h_2.a_2.a()
            h_2.a0(activity, "WaveBottomFragment")
            // This gives the branch an explicit Unit result for invoke's Any? return.
            Unit
        }
        else -> ScreenHelper.compute(target as ScreenHelper)
    }
}
