/*
 * Holds a surface-type check response: a success flag, a message, and coordinates with a water
 * flag.
 */
package com.quavivik.domain.model.results

data class CheckSurfaceTypeResult(
    val data: Data,
    val message: String,
    val success: Boolean,
) {
    data class Data(
        val latitude: String,
        val longitude: String,
        val water: Boolean,
    )
}
