/*
 * Only prints the error's stack trace; the collector receives nothing.
 */
package com.quavivik.solromex.widgets

import com.quavivik.domain.model.LocationInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<LocationInfo>.requestTideDataInfo(e: Throwable) {
    e.printStackTrace()
}
