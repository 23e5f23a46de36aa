package com.quavivik.solromex.features.home.map

import android.content.DialogInterface

/**
 * Dialog callback that does nothing and leaves the dialog untouched.
 */
class NavigateToAddDialogCallback : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // Nothing to do
    }
}
