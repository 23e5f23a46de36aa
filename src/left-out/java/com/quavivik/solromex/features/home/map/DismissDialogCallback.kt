/*
 * Dialog callback that closes the dialog it receives by calling dismiss.
 */
package com.quavivik.solromex.features.home.map

import android.content.DialogInterface

class DismissDialogCallback : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
