/*
 * Holds a response's data, message and success flag, and exposes the hours from data directly.
 */
package com.quavivik.domain.model.results.wind

data class WindWaveResult(
    val data: Data,
    val message: String,
    val success: Boolean
) {
    val hours: List<Hour>
        get() = data.hours

    data class Data(
        val hours: List<Hour>,
        val meta: Meta
    )
}
