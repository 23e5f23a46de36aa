/*
 * Prints the throwable's stack trace; a null argument throws NullPointerException.
 */
package app.widget

internal object TideInfoErrorLogger : Function1<Throwable?, Any?> {
    override operator fun invoke(p1: Throwable?): Any? {
        p1!!.printStackTrace()
        return Unit
    }
}
