/*
 * Collects item arguments through addItem while the caller's content block runs, then registers
 * that many lazy items with the list scope. Each item composes as a column with spacing and a
 * divider between neighbours. Items are hidden by alpha when the list is not expanded, and each
 * item reports the list height back through a callback.
 */
package app.marine.tide

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Builder for composable list arguments. Build list items using [addItem]
 */
internal class ListItemsBuilder(
    private val listScope: LazyListScope,
    private val isExpanded: Boolean,
    content: (ListItemsScope) -> Unit,
    private val calculatedHeight: (Dp, Int) -> Unit
) : ListItemsScope {

    /**
     * Holds items in the order addItem was called, and lazy item indexes map straight onto it.
     */
    private val items = arrayListOf<ListItemArguments>()

    init {
        // Must run first, because the item count handed to the lazy list is read right after it.
        content(this)
        val itemCount = items.size
        listScope.items(itemCount) { index ->
            Column(modifier = Modifier.alpha(if (isExpanded) 1f else 0f)) {
                val args = items[index]
                // A spacer goes above every row but the first and a divider below every row but
                // the last, so 3 items get 2 dividers.
                if (index != 0) {
                    Spacer(modifier = Modifier.size(4.dp))
                }
                // Uses the string resource first, then the plain title, then an empty string;
                // addItem always sets titleId.
                val title = args.titleId?.let { stringResource(it) } ?: args.title ?: ""
                IconTitleRow(
                    title = title,
                    iconId = args.iconId,
                    iconBackgroundColor = args.iconBackgroundColor,
                    value = args.value,
                    highlight = args.highlightValue,
                )
                if (index != items.lastIndex) {
                    Spacer(modifier = Modifier.size(4.dp))
                    Divider()
                }
            }
            // Runs each time an item composes and reports iconSize times the item count.
            calculatedHeight(iconSize, items.size)
        }
    }

    private data class ListItemArguments(
        val titleId: Int?,
        val title: String?,
        @DrawableRes val iconId: Int,
        val iconBackgroundColor: Color,
        val value: String,
        val highlightValue: Boolean,
    )

    /**
     * Every item added here is highlighted, so its value renders bold.
     */
    override fun addItem(@StringRes titleId: Int,
                         @DrawableRes iconId: Int,
                         iconBackgroundColor: Color,
                         value: String) {
        items.add(
            ListItemArguments(
                titleId, null, iconId, iconBackgroundColor, value, true
            )
        )
    }
}
