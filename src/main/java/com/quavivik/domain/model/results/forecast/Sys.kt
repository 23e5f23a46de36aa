/*
 * Wraps a single string field, pod, with no other data.
 */
package com.quavivik.domain.model.results.forecast

data class Sys(
    val pod: String
)
