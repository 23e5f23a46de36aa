/*
 * Display settings of a title and two Int colors; width and height default to 36.
 */
package com.quavivik.domain.model.results

data class Params(
    val title: String,
    val backgroundColor: Int,
    val textColor: Int,
    val width: Int = 36,
    val height: Int = 36)
