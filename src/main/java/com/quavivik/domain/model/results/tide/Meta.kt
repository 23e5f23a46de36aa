/*
 * Request cost and quota, queried coordinates, time range and station for a tide response.
 */
package com.quavivik.domain.model.results.tide

data class Meta(
    val cost: Int,
    val dailyQuota: Int,
    val end: String,
    val lat: Double,
    val lng: Double,
    val requestCount: Int,
    val start: String,
    val station: Station
)
