/*
 * Shows a point's sunrise, moonrise, sunset and moonset times as icon-and-text pairs, with the
 * rise times grouped on the left and the set times on the right. The four times live in remembered
 * string state that starts empty. A LaunchedEffect keyed on the point fills that state by
 * converting each raw time from the main format to hours and minutes through TimeUtils. While the
 * point is null the icons are drawn at zero alpha, so the layout keeps its size until data
 * arrives.
 */
package com.quavivik.solromex.features.details.tide.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.TimeUtils
import com.quavivik.domain.model.results.astronomy.AstronomyPoint

/**
 * The opt-in is required because FlowRow belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AstronomicalDataContainer(
    point: AstronomyPoint?,
    modifier: Modifier = Modifier
) {
    // Remembered state survives recomposition, and the empty start value makes each Text render
    // blank until the effect below assigns a formatted time.
    var sunrise by remember { mutableStateOf("") }
    var moonrise by remember { mutableStateOf("") }

    var sunset by remember { mutableStateOf("") }
    var moonset by remember { mutableStateOf("") }

    // Rebuilt on every composition, so the icons' visibility always follows whether the current
    // point is null.
    var iconModifier: Modifier = Modifier

    // Icons stay in the layout but are hidden until data is available
    if (point == null) {
        iconModifier = iconModifier.alpha(0f)
    }

    // SpaceBetween pushes the rise and set groups to opposite edges. With no item limit, both
    // groups share one line when they fit, and the set group wraps below only when the width runs
    // out.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                modifier = iconModifier,
                painter = painterResource(R.drawable.ic_sunrise),

                contentDescription = "Sunrise"
            )
            Spacer(modifier = Modifier.size(2.dp))
            Text(
                text = sunrise,
                fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._9ssp).value.sp,
                style = MaterialTheme.typography.h5,
            )

            Spacer(modifier = Modifier.size(8.dp))

            Image(
                modifier = iconModifier,
                painter = painterResource(R.drawable.ic_moonrise),
                contentDescription = "Moonrise"
            )
            Spacer(modifier = Modifier.size(2.dp))
            Text(
                text = moonrise,
                fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._9ssp).value.sp,
                style = MaterialTheme.typography.h5
            )
        }

        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = iconModifier,
                painter = painterResource(R.drawable.ic_sunset),
                contentDescription = "Sunset"
            )
            Spacer(modifier = Modifier.size(2.dp))
            Text(
                text = sunset,
                fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._9ssp).value.sp,
                style = MaterialTheme.typography.h5
            )

            // This wider gap separates the sun pair from the moon pair, while the 2dp spacers keep
            // each icon next to its own time.
            Spacer(modifier = Modifier.size(8.dp))

            Image(
                modifier = iconModifier,
                painter = painterResource(R.drawable.ic_moonset),
                contentDescription = "Moonset"
            )
            Spacer(modifier = Modifier.size(2.dp))
            Text(
                text = moonset,
                fontSize = dimensionResource(id = com.intuit.ssp.R.dimen._9ssp).value.sp,
                style = MaterialTheme.typography.h5
            )
        }

        // Keyed on point, the effect restarts whenever a different point arrives and writes the
        // state in a coroutine after composition, which then triggers a recomposition. When point
        // becomes null, nothing is assigned, so any times already shown stay on screen while the
        // icons are hidden.
        LaunchedEffect(point) {
            if (point != null) {
                // Each call converts one raw time string from TIME_FORMAT_MAIN to
                // TIME_FORMAT_HOURS_MINUTES, and the other three calls repeat this for their own
                // time.
                sunrise = TimeUtils.formatStringDate(
                    point.sunrise,
                    TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
                    TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES
                )

                moonrise = TimeUtils.formatStringDate(
                    point.moonrise,
                    TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
                    TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES
                )

                sunset = TimeUtils.formatStringDate(
                    point.sunset,
                    TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
                    TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES
                )

                moonset = TimeUtils.formatStringDate(
                    point.moonset,
                    TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
                    TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES
                )
            }
        }
    }
}
