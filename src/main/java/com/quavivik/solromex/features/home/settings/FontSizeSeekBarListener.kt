/*
 * Tracks a seek bar's progress in the fragment while it is dragged. Only when the drag is released
 * does it save the value as the text size, apply it as the activity's font scale, and re-navigate
 * to the current destination with the same arguments. The fragment's seekProgress field is the
 * shared state: it is written on every progress change and read when touch stops.
 */
package com.quavivik.solromex.features.home.settings

import android.widget.SeekBar
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.applyFontScale

class FontSizeSeekBarListener internal constructor(
    private val fragment: SettingsContentFragment,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
    ) {
        fragment.seekProgress = progress.toFloat()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        PreferencesUtils.textSize = fragment.seekProgress
        fragment.activity?.applyFontScale(fragment.seekProgress)

        // Re-open the current destination so the new font size is applied
        fragment
            .findNavController()
            .currentDestination
            ?.id
            ?.let {
                fragment.findNavController().navigate(
                    it,
                    fragment.arguments,
                    NavOptions.Builder().apply {
                        // Popping up to the destination itself, inclusive, replaces it rather than
                        // stacking a second copy on the back stack.
                        this.setPopUpTo(it, true, false)
                        setEnterAnim(android.R.anim.fade_in)
                        setExitAnim(android.R.anim.fade_out)
                        setPopEnterAnim(android.R.anim.fade_in)
                        setPopExitAnim(android.R.anim.fade_out)
                    }.build(),
                    null,
                )
            }
    }
}
