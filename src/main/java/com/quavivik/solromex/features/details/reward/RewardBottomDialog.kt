/*
 * Shows a full-width bottom sheet from dialog_bottom_sheet that cannot be cancelled; the close
 * icon dismisses it, and each action listener runs the caller's callback and then dismisses the
 * sheet.
 */
package com.quavivik.solromex.features.details.reward

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import briridex.nextstack.com.briridex.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class RewardBottomDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_bottom_sheet)
        // Back presses and taps outside do not close the sheet, so the close icon and the two
        // actions are the way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)

        findViewById<ImageView>(R.id.action_close)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * If the layout has no action_watch_ad view, the listener is quietly not set.
     */
    fun setOnWatchAdClickListener(listener: () -> Unit) {
        findViewById<TextView>(R.id.action_watch_ad)?.setOnClickListener {
            listener()
            dismiss()
        }
    }

    fun setOnSubscribeClickListener(listener: () -> Unit) {
        findViewById<TextView>(R.id.action_subscribe)?.setOnClickListener {
            listener()
            dismiss()
        }
    }
}
