package app.widget

import android.content.DialogInterface

// Kind 0 records a wind request failure; any other kind is a dialog callback that does nothing.
internal class CallbackFunction(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val e = p1 as Throwable
            // Only a failure or empty success is replaced, so a stored wind value is never
            // overwritten by an error.
            if (WidgetData.windState.value.isFailure || WidgetData.windState.value.getOrNull() == null) WidgetData.windState.value = Result.failure(e)
            Unit
        }
        else -> {
            p1 as DialogInterface
            Unit
        }
    }
}
