/*
 * Packs two unrelated callbacks into one function object chosen by mode, with first and second
 * holding the captured values. Mode 0 fills a lazy list with one item per forecast in first; every
 * other mode forwards a dialog callback to MapBaseFragment.onAddCustomStation. Each cast fails
 * with ClassCastException when the captured values do not match the mode.
 */
package app.forecast

import android.content.DialogInterface
import android.widget.EditText
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.glance.appwidget.lazy.LazyListScope
import app.map3.MapBaseFragment

class ModeLambda(
    @JvmField val mode: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val lazyColumn = p1 as LazyListScope
                val extremeForecasts = first as List<*>
                val size = extremeForecasts.size
                val itemKey = ExtremeItemKey(extremeForecasts)
                val itemContent = ExtremeItemContent(extremeForecasts, second as TideWidgetContent)
                lazyColumn.items(size, itemKey, composableLambdaInstance(33490014, true, itemContent))
                return Unit
            }
            else -> {
                val fragment = second as MapBaseFragment
                val dialogInterface = p1 as DialogInterface
                return MapBaseFragment.onAddCustomStation(first as EditText, fragment, dialogInterface)
            }
        }
    }
}
