/*
 * Draws a lazy list of icon, title and value rows whose height lives in shared state.
 * ListItemsContainer starts the column at zero height and passes that state to LazyListContent,
 * which builds the items through ListItemsBuilder. Once the items compose, the builder's callback
 * overwrites the state, and the column recomposes at the new height. IconTitleRow renders a single
 * row.
 */
package app.marine.tide

import Sc.e
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Per-item height that ListItemsBuilder uses when it reports the list height.
 */
val iconSize = 40.dp

/**
 * UI view components for List item and list itself.
 *
 * For usage of list see [ListItemsBuilder]
 */
@Composable
fun ListItemsContainer(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    content: ListItemsScope.() -> Unit
) {
    // the list height is set by the items once they are composed
    val heightModifier = remember { mutableStateOf(modifier.height(0.dp)) }
    LazyColumn(
        modifier = heightModifier.value,
        content = remember(expanded, content) {
            LazyListContent(expanded, content, heightModifier)
        }
    )
}

@Composable
fun IconTitleRow(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes iconId: Int,
    iconBackgroundColor: Color,
    value: String,
    highlight: Boolean
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
    ) {
        // Padding comes after clip and background but before size, so the coloured rounded box is
        // 4 + 20 + 4 = 28.dp square around a 20.dp icon.
        Icon(
            modifier = Modifier
                .clip(RoundedCornerShape(20))
                .background(iconBackgroundColor)
                .padding(4.dp)
                .size(20.dp),
            painter = painterResource(iconId),
            contentDescription = "$title icon"
        )
        Spacer(modifier = Modifier.size(8.dp))
        // Title and value each take weight 1f, so they split the width left after the icon and
        // spacer equally.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            fontSize = e().sp
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            fontSize = e().sp,
            fontWeight = if (highlight) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.End
        )
    }
}
