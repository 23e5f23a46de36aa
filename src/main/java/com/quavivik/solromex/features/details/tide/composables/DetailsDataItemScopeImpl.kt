/*
 * Collects row arguments from a builder lambda and emits them as rows of a lazy list. The
 * constructor runs content against this scope, so each listItem call fills listItemArgumentsList
 * before processListItems registers one lazy item per entry, with the item count fixed at that
 * moment. Every row is drawn with alpha 0 when showContent is false, so it stays invisible but
 * keeps its layout size.
 */
package com.quavivik.solromex.features.details.tide.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Implementation for create arguments for creating list of items. */
internal class DetailsDataItemScopeImpl(
    private val listScope: LazyListScope,
    private val showContent: Boolean,
    content: DetailsDataItemScope.() -> Unit,
    private val calculatedHeight: (height: Dp, elements: Int) -> Unit,
) : DetailsDataItemScope {

    /**
     * Rows are kept in call order, and the lazy item lambda reads them back by index.
     */
    private val listItemArgumentsList = mutableListOf<ListItemArguments>()

    init {
        // Content must run before processListItems, otherwise the list would be empty and zero
        // items would be registered.
        content(this)
        processListItems()
    }

    override fun listItem(
        titleId: Int,
        iconId: Int,
        iconBackgroundColor: Color,
        value: String,
        highlightValue: Boolean,
    ) {
        // Keeps the resource id with a null title, so the string is resolved later during
        // composition.
        listItemArgumentsList.add(
            ListItemArguments(
                titleId,
                null,
                iconId,
                iconBackgroundColor,
                value,
                highlightValue
            )
        )
    }

    override fun listItem(
        title: String,
        iconId: Int,
        iconBackgroundColor: Color,
        value: String,
        highlightValue: Boolean,
    ) {
        // Keeps the raw title with a null titleId, so no resource lookup happens for this row.
        listItemArgumentsList.add(
            ListItemArguments(
                null,
                title,
                iconId,
                iconBackgroundColor,
                value,
                highlightValue
            )
        )
    }

    private fun processListItems() {
        listScope.items(
            listItemArgumentsList.count(),
        ) { index ->
            Column (
                modifier = Modifier.alpha(if (showContent) 1f else 0f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val arguments = listItemArgumentsList[index]
                // With three rows, rows 1 and 2 get a top spacer and rows 0 and 1 get a bottom
                // divider, so separators appear only between rows.
                if (index != 0) {
                    Spacer(Modifier.Companion.size(4.dp))
                }
                // The title comes from the resource id if one is set, then from the raw title, and
                // otherwise is empty.
                DetailsDataListItem(
                    title = arguments.titleId?.let { stringResource(it) } ?: arguments.title ?: "",
                    iconId = arguments.iconId,
                    iconBackgroundColor = arguments.iconBackgroundColor,
                    value = arguments.value,
                    highlightValue = arguments.highlightValue,
                )
                if (index != listItemArgumentsList.lastIndex) {
                    Spacer(Modifier.Companion.size(4.dp))
                    Divider()
                }
            }
            // Runs every time an item is composed, passing the total row count so the caller can
            // work out the whole list height.
            calculatedHeight(itemHeight, listItemArgumentsList.size)
        }
    }

    private data class ListItemArguments(
        val titleId: Int?,
        val title: String?,
        val iconId: Int,
        val iconBackgroundColor: Color,
        val value: String,
        val highlightValue: Boolean
    )
}
