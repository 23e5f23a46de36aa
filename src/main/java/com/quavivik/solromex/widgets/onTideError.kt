/*
 * Records a failed tide load in both the astronomy and extreme-point states, each checked on its
 * own, so a held non-null success survives the error.
 */
package com.quavivik.solromex.widgets

import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.tide.ExtremePoint
import kotlinx.coroutines.flow.FlowCollector

// Publishes the error only where no usable value is held yet
internal suspend fun FlowCollector<Pair<List<ExtremePoint>, List<AstronomyPoint>>>.handleTideError(e: Throwable) {
    // A success holding null, as an empty astronomy list gives, counts as no value and is
    // replaced.
    if (WidgetDataReceiver._astronomicalData.value.isSuccess) {
        WidgetDataReceiver._astronomicalData.value.getOrNull() ?: run {
            WidgetDataReceiver._astronomicalData.value = runCatching {
                throw e
            }
        }
    } else {
        WidgetDataReceiver._astronomicalData.value = runCatching {
            throw e
        }
    }

    // Same check for the extreme points; an earlier failure is overwritten by this newer error.
    if (WidgetDataReceiver._extremePoints.value.isSuccess) {
        WidgetDataReceiver._extremePoints.value.getOrNull() ?: run {
            WidgetDataReceiver._extremePoints.value = runCatching {
                throw e
            }
        }
    } else {
        WidgetDataReceiver._extremePoints.value = runCatching {
            throw e
        }
    }
}
