/*
 * Only prints the error's stack trace; nothing is emitted to the collector.
 */
package com.quavivik.solromex.widgets

import com.quavivik.domain.model.LocationInfo
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<LocationInfo>.printWeatherError(e: Throwable) {
    e.printStackTrace()
}
