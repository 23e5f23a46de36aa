/*
 * Holds a single Hour, with value equality from the data class.
 */
package com.quavivik.solromex.features.details.table.model

import com.quavivik.domain.model.results.wind.Hour

data class WaveEntry(
    val hour: Hour
)
