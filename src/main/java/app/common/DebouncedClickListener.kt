/*
 * Drops clicks that arrive within debounceInterval milliseconds of the last accepted click.
 */
package app.common

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val debounceInterval: Int = 1000, // Interval in milliseconds
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime < debounceInterval) {
            // Click is within the debounce interval, ignore it
            return
        }
        // Only accepted clicks move the window. With a 1000 ms interval, clicks at 0, 600 and 1100
        // ms pass the first, drop the second and pass the third.
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick.invoke(v)
    }
}
