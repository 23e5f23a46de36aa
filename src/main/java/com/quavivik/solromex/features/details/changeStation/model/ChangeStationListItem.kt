/*
 * Immutable row model for one station in the change-station list.
 */
package com.quavivik.solromex.features.details.changeStation.model

data class ChangeStationListItem(
    val id: String,
    val title: String,
    val code: String?,
    val isFavorite: Boolean
)
