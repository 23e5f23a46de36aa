/*
 * Lists the details tabs, each with an id equal to its position, a tag and a label; isSelected is
 * mutable state shared by every user of the constant.
 */
package com.quavivik.solromex.features.details

import androidx.annotation.StringRes
import briridex.nextstack.com.briridex.R

enum class DetailsTabTypes(
    val id: Int,
    val tag: String,
    @StringRes val valueRes: Int,
    var isSelected: Boolean = false
) {
    OVERVIEW(0, "Overview", R.string.label_overview),
    WEATHER(1, "Weather", R.string.label_weather),
    WIND(2, "Wind", R.string.label_wind),
    WAVE(3, "Wave", R.string.label_wave),
    TIDE(4, "Tide", R.string.label_tide)
}
