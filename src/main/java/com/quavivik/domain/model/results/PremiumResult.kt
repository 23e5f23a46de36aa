/*
 * Groups a title with separate Params for the free and premium options.
 */
package com.quavivik.domain.model.results

data class PremiumResult(
    val title: String,
    val free: Params,
    val premium: Params
)
