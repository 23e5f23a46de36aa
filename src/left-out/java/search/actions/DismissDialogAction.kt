/*
 * Function object that dismisses whichever dialog it is invoked with.
 */
package search.actions

import android.content.DialogInterface

class DismissDialogAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
