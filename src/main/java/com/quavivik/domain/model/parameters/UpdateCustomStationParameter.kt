/*
 * Carries only a title string; no other station field is included.
 */
package com.quavivik.domain.model.parameters

data class UpdateCustomStationParameter(
    val title: String
)
