/*
 * A success flag with a Data payload that is declared non-null.
 */
package com.quavivik.domain.model.results.buoysById

data class BuoysByIdResult(
    val success: Boolean,
    val data: Data
)
