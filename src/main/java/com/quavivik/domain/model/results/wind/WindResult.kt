/*
 * Pairs a list of Hour entries with one Meta value in a single result.
 */
package com.quavivik.domain.model.results.wind

data class WindResult(
    val hours: List<Hour>, val meta: Meta
)
