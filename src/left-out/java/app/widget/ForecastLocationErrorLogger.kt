/*
 * Prints the given throwable's stack trace to standard error, returning Unit.
 */
package app.widget

internal object ForecastLocationErrorLogger : Function1<Throwable, Unit> {
    override operator fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
