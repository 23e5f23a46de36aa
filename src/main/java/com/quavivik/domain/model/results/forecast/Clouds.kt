package com.quavivik.domain.model.results.forecast

/**
 * Cloud cover in percent.
 */
data class Clouds(
    val all: Int
)
