/*
 * Serves as the LazyColumn content lambda: constructing a ListItemsBuilder registers the items,
 * and the builder's height callback stores a fixed height modifier in shared state.
 */
package app.marine.tide

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class LazyListContent constructor(
    private val isExpanded: Boolean,
    private val content: ListItemsScope.() -> Unit,
    private val calculatedHeight: MutableState<Modifier>
) : (LazyListScope) -> Unit {

    override operator fun invoke(scope: LazyListScope) {
        // The height is item height times item count, so 40.dp and 3 items give 120.dp.
        ListItemsBuilder(scope, isExpanded, content) { itemHeight, itemCount ->
            calculatedHeight.value = Modifier.height(itemHeight * itemCount)
        }
    }
}
