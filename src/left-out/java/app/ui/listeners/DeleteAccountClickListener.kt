/*
 * Opens the account-deletion web page in an external viewer when a dialog's positive button is
 * pressed, launching it through the fragment's activity.
 */
package app.ui.listeners

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.quavivik.solromex.features.home.profile.editProfile.EditProfileFragment

class DeleteAccountClickListener(
    val fragment: EditProfileFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Negative or neutral presses fall through untouched, so the dialog is dismissed here only
        // after the page has been launched.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val activity: Activity = fragment.requireActivity()
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://app.example/account/delete")
                )
            )
            dialog?.dismiss()
        }
    }
}
