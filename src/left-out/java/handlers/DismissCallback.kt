/*
 * Dismisses the DialogInterface passed to it and returns Unit.
 */
package handlers

import android.content.DialogInterface

class DismissCallback : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        (value as DialogInterface).dismiss()
        return kotlin.Unit
    }
}
