/*
 * Ties the bottom sheet's slide offset to two layouts of MapFragment, the button layout
 * bottomSheet and infoLayout. Offset 0 shows the buttons and offset 1 shows the info. Offsets in
 * between pick a side at 0.5 and start alpha animations on both layouts. Views are looked up on
 * each call, so nothing happens while the fragment has no view.
 */
package app.map3

import android.view.View
import android.view.animation.AlphaAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quavivik.solromex.R

class BottomSheetSlideCallback internal constructor(private val fragment: MapFragment) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * State changes are ignored, and only the offset drives the layouts.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    // Swaps the two layouts at the ends and fades them in between.
    override fun onSlide(view: View, slideOffset: Float) {
        // These are exact float matches, so only offsets of exactly 1.0 or 0.0 take the end
        // branches.
        when (slideOffset) {
            1.0f -> {
                fragment.view?.findViewById<ConstraintLayout?>(R.id.bottomSheet)?.let { ToastHelper.fadeOut(it) }
                fragment.view?.findViewById<ConstraintLayout?>(R.id.infoLayout)?.let { ToastHelper.fadeIn(it) }
            }
            0.0f -> {
                fragment.view?.findViewById<ConstraintLayout?>(R.id.infoLayout)?.let { ToastHelper.fadeOut(it) }
                fragment.view?.findViewById<ConstraintLayout?>(R.id.bottomSheet)?.let { ToastHelper.fadeIn(it) }
            }
            else -> {
                var alphaInfo = 0f
                val alphaButtons: Float
                if (slideOffset < 0.5f) {
                    fragment.view?.findViewById<ConstraintLayout?>(R.id.infoLayout)?.let { ToastHelper.fadeOut(it) }
                    fragment.view?.findViewById<ConstraintLayout?>(R.id.bottomSheet)?.let { ToastHelper.fadeIn(it) }
                    // The buttons fade twice as fast as the sheet moves: 0.25 gives 0.5, and the
                    // value reaches 0 at 0.5.
                    alphaButtons = (1f - slideOffset * 2f).coerceIn(0f, 1f)
                } else {
                    fragment.view?.findViewById<ConstraintLayout?>(R.id.infoLayout)?.let { ToastHelper.fadeIn(it) }
                    fragment.view?.findViewById<ConstraintLayout?>(R.id.bottomSheet)?.let { ToastHelper.fadeOut(it) }
                    // An offset of exactly 0.5 lands here, giving info 0.5 and buttons 0.
                    alphaInfo = slideOffset
                    alphaButtons = 0f
                }
                // Both fades start at 0, e.g. offset 0.3 fades buttons to 0.4 and info to 0;
                // offset 0.7 fades info to 0.7.
                fragment.view?.findViewById<ConstraintLayout?>(R.id.infoLayout)?.startAnimation(AlphaAnimation(0f, alphaInfo))
                fragment.view?.findViewById<ConstraintLayout?>(R.id.bottomSheet)?.startAnimation(AlphaAnimation(0f, alphaButtons))
            }
        }
    }
}
