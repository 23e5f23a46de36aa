/*
 * Wraps one of three fragment actions as a no-argument function, chosen by kind, and casts owner
 * to the fragment type that action needs.
 */
package com.quavivik.solromex.features.details

import app.base.BaseBindingFragment
import app.wave.header.WaveBottomFragment
import app.jalvirex.WindBottomFragment
import com.telriro.premiumhelper.PremiumHelper

class DetailsDispatchFunction(
    val owner: BaseBindingFragment,
    val kind: Int,
) : () -> Any? {

    override operator fun invoke(): Any? {
        // kind 0 closes a DetailsFragment, and 1 scrolls a WaveBottomFragment to the current day.
        // Any other value runs the WindBottomFragment branch, and an owner of the wrong type
        // throws ClassCastException.
        when (kind) {
            0 -> {
                return (owner as DetailsFragment).onCloseRequested()
            }
            1 -> {
                return (owner as WaveBottomFragment).scrollToCurrentDay()
            }
            else -> {
                val activity = (owner as WindBottomFragment).requireActivity()
                PremiumHelper.Companion.a()
                PremiumHelper.a0(activity, "WindBottomFragment")
                return Unit
            }
        }
    }
}
