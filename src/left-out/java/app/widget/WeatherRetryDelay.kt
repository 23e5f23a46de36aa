/*
 * Waits 5,000 milliseconds, then returns true for any throwable passed in.
 */
package app.widget

import kotlinx.coroutines.delay

internal object WeatherRetryDelay {
    suspend operator fun invoke(p1: Throwable): Boolean {
        delay(5_000L)
        return true
    }
}
