/*
 * Wraps a no-argument function in its own object that forwards each invocation.
 */
package app.ui.divs


internal class CallbackWrapper(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
