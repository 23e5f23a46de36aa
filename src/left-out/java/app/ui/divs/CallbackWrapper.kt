package app.ui.divs

import app.util.Provider0

/**
 * Only forwards to the wrapped callback, as a separate Provider0 instance.
 */
internal class CallbackWrapper(private val callback: Provider0<Unit>) : Provider0<Unit> {
    override fun invoke() {
        callback.invoke()
    }
}
