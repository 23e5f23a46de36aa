/*
 * Pairs the latest extreme points with the latest astronomy points whenever either flow emits,
 * once both have emitted.
 */
package com.quavivik.solromex.widgets

import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.tide.ExtremePoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

private suspend fun Flow<List<ExtremePoint>>.combineTideData(second: Flow<List<AstronomyPoint>>) = combine(second) { a, b ->
    a to b
}
