package com.quavivik.solromex.features.details.tide.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

/**
 * Scope for list arguments.
 */
internal interface DetailsDataItemScope {
    /**
     * Obtain data and create item in list.
     * @param titleId id of list item title string
     * @param iconId id of list item icon
     * @param iconBackgroundColor background of icon
     * @param value string value
     * @param highlightValue is high should highlight value color
     */
    fun listItem(
        @StringRes titleId: Int,
        @DrawableRes iconId: Int,
        iconBackgroundColor: Color,
        value: String,
        highlightValue: Boolean
    )

    /**
     * Create item in list.
     * @param title title text
     * @param iconId id of list item icon
     * @param iconBackgroundColor background of icon
     * @param value string value
     * @param highlightValue is high should highlight value color
     */
    fun listItem(
        title: String,
        @DrawableRes iconId: Int,
        iconBackgroundColor: Color,
        value: String,
        highlightValue: Boolean
    )
}
