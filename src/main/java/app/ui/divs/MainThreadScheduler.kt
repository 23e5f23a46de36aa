package app.ui.divs

import android.os.Handler
import android.os.Looper

class MainThreadScheduler {
    private val handler: Handler = Handler(Looper.getMainLooper())

    fun scheduleRepeating(initialDelay: Long, repeatInterval: Long, task: () -> Unit) {
        // The runnable re-posts itself, so the task runs every repeatInterval after the initial delay.
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Re-posting before the task runs lets a cancel() inside the task remove this next
                // run.
                handler.postDelayed(this, repeatInterval)
                task.invoke()
            }
        }, initialDelay)
    }

    fun cancel() {
        // A null token removes every pending callback on this handler.
        handler.removeCallbacksAndMessages(null)
    }
}
