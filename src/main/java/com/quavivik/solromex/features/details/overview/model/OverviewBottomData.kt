/*
 * Row model for the overview list: image Int, title, nullable value.
 */
package com.quavivik.solromex.features.details.overview.model

data class OverviewBottomData(
    val image: Int,
    val title: String,
    val value: String?
)
