/*
 * Records a tide error in both astronomyState and tideState, overwriting each only when it holds a
 * failure or a null success, so non-null data stays.
 */
package app.widget

internal object TideErrorHandler : Function1<Throwable?, Any?> {
    override operator fun invoke(p1: Throwable?): Any? {
        val e = p1 as Throwable
        if (WidgetData.astronomyState.value.isFailure || WidgetData.astronomyState.value.getOrNull() == null) WidgetData.astronomyState.value = Result.failure(e)
        if (WidgetData.tideState.value.isFailure || WidgetData.tideState.value.getOrNull() == null) WidgetData.tideState.value = Result.failure(e)
        return Unit
    }
}
