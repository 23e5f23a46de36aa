/*
 * Lists five details tabs, each with a numeric id, a text tag and a string resource.
 */
package com.quavivik.solromex.features.details

import com.quavivik.solromex.R.string

/**
 * isSelected is mutable state on shared enum constants, so a change is seen by every user.
 */
enum class DetailsTab(val id: Int, val tag: String, val valueRes: Int, var isSelected: Boolean = false) {
    OVERVIEW(0, "Overview", string.overview),
    WEATHER(1, "Weather", string.weather),
    WIND(2, "Wind", string.wind),
    WAVE(3, "Wave", string.wave),
    TIDE(4, "Tide", string.tide),
}
