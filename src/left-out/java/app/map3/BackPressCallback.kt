/*
 * Handles the system back press for MapFragment by closing the topmost visible panel in a fixed
 * order: the bottom sheet, then the no-result container, then the search-result container. Only
 * when none of them is visible does it fall through to the navigation call.
 */
package app.map3

import android.view.View
import androidx.activity.OnBackPressedCallback

class BackPressCallback internal constructor(private val fragment: MapFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val frag = fragment
        val containerBottomSheet = frag.binding.containerBottomSheet
        if (containerBottomSheet.visibility == View.VISIBLE) {
            ToastHelper.hide(containerBottomSheet)
            // Offsets are reset only when the panel being closed is the bottom sheet.
            frag.resetOffsets()
        } else {
            val containerNoResult = frag.binding.containerNoResult
            if (containerNoResult.visibility == View.VISIBLE) {
                ToastHelper.hide(containerNoResult)
            } else {
                val containerSearchResult = frag.binding.containerSearchResult
                if (containerSearchResult.visibility == View.VISIBLE) {
                    ToastHelper.hide(containerSearchResult)
                } else {
                    androidx.navigation.fragment.a_2.a(frag).I()
                }
            }
        }
    }
}
