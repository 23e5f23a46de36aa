package app.common

import androidx.activity.result.ActivityResultCallback

/**
 * Accepts and discards the Boolean result, so a launcher can be registered without a handler.
 */
object ResultIgnorer : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        // No operation, ignore the result
    }
}
