/*
 * Wraps one page of search hits with the page size limit, page number and total count.
 */
package com.quavivik.domain.model.results.search

data class SearchResult(
    val data: List<Data>,
    val limit: Int,
    val page: Int,
    val total: Int
)
