package com.quavivik.solromex.util

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit,
) :
    View.OnClickListener {
    /**
     * Starting at 0 lets the first click through.
     */
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        // Ignore clicks arriving within the interval of the last accepted one
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        // The window is measured from the last accepted click, so ignored clicks don't extend it.
        // Example: with 1000 ms, clicks at 5000 and 5600 mean the second is dropped.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
