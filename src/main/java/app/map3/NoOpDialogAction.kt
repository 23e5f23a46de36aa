/*
 * Dialog callback that ignores the dialog and just returns Unit.
 */
package app.map3

import android.content.DialogInterface

class NoOpDialogAction : (DialogInterface) -> Any? {
    override fun invoke(di: DialogInterface): Any? {
        return Unit
    }
}
