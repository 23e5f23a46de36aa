/*
 * Carries request metadata: cost, quota, request count, coordinates, start/end and requested
 * parameter names.
 */
package com.quavivik.domain.model.results.wind

data class Meta(
    val cost: Int,
    val dailyQuota: Int,
    val end: String,
    val lat: Double,
    val lng: Double,
    val params: List<String>,
    val requestCount: Int,
    val start: String
)
