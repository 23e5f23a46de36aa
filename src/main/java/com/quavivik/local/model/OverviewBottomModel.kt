/*
 * Holds one overview row: a drawable resource id, a label and an optional text value.
 */
package com.quavivik.local.model

data class OverviewBottomModel(
    val image: Int,
    val title: String,
    val value: String?,
)
