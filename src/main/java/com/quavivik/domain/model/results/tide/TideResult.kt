/*
 * Whole tide response, pairing the list of readings with its metadata.
 */
package com.quavivik.domain.model.results.tide

data class TideResult(
    val data: List<Data>,
    val meta: Meta
)
