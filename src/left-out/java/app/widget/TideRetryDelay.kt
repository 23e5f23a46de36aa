/*
 * Suspends five seconds, then returns true whatever the error was.
 */
package app.widget

import kotlinx.coroutines.delay

internal object TideRetryDelay {
    suspend operator fun invoke(p1: Throwable): Boolean {
        delay(5_000L)
        return true
    }
}
