/*
 * Wraps a single code string in a data class so it compares by value.
 */
package com.quavivik.domain.model.parameters

data class PromoVerifyBody(
    val code: String
)
