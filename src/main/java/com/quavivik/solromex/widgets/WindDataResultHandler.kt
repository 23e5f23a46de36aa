/*
 * Stores the result's hours with the time zone as a successful wind state value.
 */
package com.quavivik.solromex.widgets

import com.quavivik.domain.model.results.wind.WindWaveResult

internal fun handleWindData(windWaveResult: WindWaveResult, timeZone: String) {
    WidgetDataReceiver._windData.value = Result.success(windWaveResult.hours to timeZone)
}
