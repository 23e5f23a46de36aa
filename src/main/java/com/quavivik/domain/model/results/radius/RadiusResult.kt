/*
 * Wraps one page of radius places with the page size limit, page number and total count.
 */
package com.quavivik.domain.model.results.radius

data class RadiusResult(
    val data: List<Data>,
    val limit: Int,
    val page: Int,
    val total: Int
)
