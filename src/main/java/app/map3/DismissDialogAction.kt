/*
 * Dialog callback that dismisses the dialog it receives and returns Unit.
 */
package app.map3

import android.content.DialogInterface

class DismissDialogAction : (DialogInterface) -> Any? {
    override fun invoke(di: DialogInterface): Any? {
        di.dismiss()
        return Unit
    }
}
