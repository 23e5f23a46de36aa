/*
 * Carries a list of weather Data entries as one value.
 */
package com.quavivik.domain.model.parameters

import com.quavivik.domain.model.results.weather.Data

data class StationsParameter (
    val stations: List<Data>
)
