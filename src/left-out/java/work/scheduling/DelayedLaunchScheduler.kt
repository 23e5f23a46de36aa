/*
 * Runs launcher.c(token, 3) after a delay of 90 minutes by default, unless it is cancelled first.
 * schedule stores the runnable per token in a lock-guarded map before posting it. cancel removes
 * the runnable and passes it to runnableScheduler.a.
 */
package work.scheduling

import androidx.work.A_2
import androidx.work.impl.L_2
import androidx.work.impl.z_2
import java.util.concurrent.TimeUnit

class DelayedLaunchScheduler @JvmOverloads constructor(
    private val runnableScheduler: A_2,
    private val launcher: L_2,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val lock = Any()
    private val runnables = mutableMapOf<z_2, Runnable>()

    fun cancel(
        token: z_2
    ) {
        // Only the map access is locked. An unknown or already removed token leaves runnable null,
        // and then nothing else happens.
        val runnable = synchronized(lock) { runnables.remove(token) }
        if (runnable != null) {
            runnableScheduler.a(runnable)
        }
    }

    fun schedule(token: z_2) {
        // Runs once the timeout has elapsed.
        val runnable = Runnable { launcher.c(token, 3) }
        // Scheduling the same token again replaces the stored runnable, so cancel reaches only the
        // latest one.
        synchronized(lock) { runnables[token] = runnable }
        runnableScheduler.b(timeoutMillis, runnable)
    }
}
