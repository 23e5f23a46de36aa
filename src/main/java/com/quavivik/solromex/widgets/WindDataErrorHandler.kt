/*
 * Records a wind data failure unless the wind state already holds a non-null success.
 */
package com.quavivik.solromex.widgets

internal fun handleWindDataError(e: Throwable) {
    if (WidgetDataReceiver._windData.value.isSuccess && WidgetDataReceiver._windData.value.getOrNull() != null) return
    WidgetDataReceiver._windData.value = Result.failure(e)
}
