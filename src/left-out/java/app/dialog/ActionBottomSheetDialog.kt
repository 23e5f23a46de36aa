/*
 * Shows a bottom sheet built from the dialog_action layout that can be closed only through its own
 * views. The action setters look up the accept and cancel views in the content the init block
 * sets, so a missing view makes them silently do nothing.
 */
package app.dialog

import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

class ActionBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
{
    fun setPositiveAction(callback: () -> Unit)
    {
        findViewById<TextView>(R.id.accept)?.setOnClickListener {
            // The callback runs before the dismiss, while the dialog is still showing.
            callback()
            this.dismiss()
        }
    }

    fun setNegativeAction(callback: () -> Unit)
    {
        findViewById<TextView>(R.id.cancel)?.setOnClickListener {
            callback()
            this.dismiss()
        }
    }

    init
    {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_action)

        // Back presses and outside taps do not dismiss, leaving close, accept and cancel as the
        // only exits.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        this@ActionBottomSheetDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<ImageView>(R.id.close)?.setOnClickListener { this.dismiss() }
    }
}
