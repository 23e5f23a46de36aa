package com.quavivik.domain.model.results.favorite

import com.quavivik.domain.model.results.weather.Data

/**
 * One page of favorite weather Data items with the page number and a total.
 */
data class FavoriteResult(
    val items: List<Data>,
    val page: Int,
    val total: Int
)
