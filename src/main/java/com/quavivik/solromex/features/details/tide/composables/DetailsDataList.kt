/*
 * Renders a compact list of detail rows in Compose, where each row shows a tinted icon tile, a
 * title and a right-aligned value. The list starts with a hairline height and keeps it until the
 * scope built inside the LazyColumn reports a row height and an item count through its callback.
 * That report replaces the height with a cap of rowHeight × itemCount. A preview fills the list
 * with five sample rows.
 */
package com.quavivik.solromex.features.details.tide.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import briridex.nextstack.com.briridex.R

/**
 * Shared 40 dp row height, visible across this module.
 */
internal val itemHeight = 40.dp

@Composable
internal fun DetailsDataList(
    modifier: Modifier = Modifier,
    showContent: Boolean = true,
    content: DetailsDataItemScope.() -> Unit,
) {
    // Kept in Compose state so that assigning a new modifier recomposes the list, and remembered
    // so it survives recomposition. Dp.Hairline keeps the list nearly invisible until the first
    // report.
    var heightModifier by remember { mutableStateOf(Modifier.height(Dp.Hairline)) }
    // The caller's modifier comes first, and the height limit is chained after it.
    LazyColumn(modifier = modifier.then(heightModifier)) {
        // The callback replaces the height modifier rather than adding to it. For example, a
        // rowHeight of 40 dp with an itemCount of 5 gives heightIn(max = 200.dp).
        DetailsDataItemScopeImpl(
            listScope = this,
            showContent = showContent,
            content = content,
        ) { rowHeight, itemCount ->
            // Caps the list height at row height times the number of rows
            heightModifier = Modifier.heightIn(max = rowHeight * itemCount)
        }
    }
}

/**
 * Both texts have weight 1f, so they split the width left after the icon and spacer equally.
 */
@Composable
internal fun DetailsDataListItem(
    modifier: Modifier = Modifier,
    title: String,
    iconId: Int,
    iconBackgroundColor: Color,
    value: String,
    highlightValue: Boolean,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Clipping before the background makes the colour fill only the rounded shape. 4 dp of
        // padding around the 20 dp icon gives a 28 dp tile.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = "$title icon",
            modifier = Modifier
                .clip(RoundedCornerShape(20))
                .background(iconBackgroundColor)
                .padding(4.dp)
                .size(20.dp),
        )
        Spacer(
            modifier = Modifier
                .size(8.dp),
        )
        Text(
            text = title,
            modifier = Modifier
                .weight(1f),
            fontSize = dimensionResource(com.intuit.ssp.R.dimen._9ssp).value.sp,
        )
        Text(
            text = value,
            modifier = Modifier
                .weight(1f),
            fontSize = dimensionResource(com.intuit.ssp.R.dimen._9ssp).value.sp,
            fontWeight = if (highlightValue) FontWeight.SemiBold else FontWeight.Normal,
            textAlign = TextAlign.End,
        )
    }
}

@Preview
@Composable
private fun Preview() {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // repeat's index runs from 0, so the titles read "Title 0" to "Title 4".
        DetailsDataList(
            content = {
                repeat(5) {
                    listItem(
                        title = "Title $it",
                        iconId = R.drawable.ic_moonrise,
                        iconBackgroundColor = Color.Red,
                        value = "Value 1",
                        highlightValue = false,
                    )
                }
            },
        )
    }
}
