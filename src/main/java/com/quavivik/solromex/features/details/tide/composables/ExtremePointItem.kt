/*
 * Shows one tide extreme as a row of three equal-weight columns: a tinted arrow with a high or low
 * label, the time of the extreme, and its height in the given unit. When isContentVisible is
 * false, each column keeps its size but shows empty text and a fully transparent arrow, so hidden
 * rows line up with visible ones. The time text starts empty and is filled by a launched effect
 * after the first composition.
 */
package com.quavivik.solromex.features.details.tide.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import briridex.nextstack.com.briridex.R
import com.quavivik.core.model.HeightUnit
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.tide.ExtremeType

@Composable
fun ExtremePointItem(
    extremePoint: ExtremePoint,
    heightUnit: HeightUnit,
    isContentVisible: Boolean,
    hideVisibility: Boolean = false
) {
    Row(
        modifier = if (hideVisibility) {
            Modifier
                .background(
                    color = MaterialTheme.colors.onSecondary,
                    shape = MaterialTheme.shapes.medium
                )
        } else {
            Modifier
        }
    ) {
        // Each column gets weight 1f, so every column takes one third of the row width, whatever
        // the length of its text.
        Row(
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One arrow drawable serves both types: HIGH leaves it as drawn, and LOW turns it 180
            // degrees to point the other way. The `when` has no else branch, so any new
            // ExtremeType value needs a branch here and in tideColor.
            val rotation = when (extremePoint.type) {
                ExtremeType.HIGH -> 0f
                ExtremeType.LOW -> 180f
            }
            val tideColor = when (extremePoint.type) {
                ExtremeType.HIGH -> colorResource(R.color.high_tide_color)
                ExtremeType.LOW -> colorResource(R.color.low_tide_color)
            }
            val type = if (extremePoint.type == ExtremeType.HIGH) stringResource(R.string.label_high) else stringResource(R.string.label_low)
            Image(
                painter = painterResource(id = R.drawable.ic_tide_direction),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .rotate(rotation),
                colorFilter = if (isContentVisible) {
                    ColorFilter.tint(tideColor)
                } else {
                    // A zero-alpha tint hides the arrow while it still fills its 24 dp box, which
                    // keeps the label and the other columns from shifting.
                    ColorFilter.tint(Color.White.copy(alpha = 0f))
                }
            )
            Spacer(Modifier.size(4.dp))
            Text(
                text = if (isContentVisible) type else "",
                style = MaterialTheme.typography.h5,
                fontSize = dimensionResource(com.intuit.ssp.R.dimen._9ssp).value.sp,
                maxLines = 1
            )
        }

        Row(
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Holds the formatted time across recompositions. It is an empty string until the
            // effect below has run once.
            val dateString = remember { mutableStateOf("") }
            Text(
                text = if (isContentVisible) dateString.value else "",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.h5,
                fontSize = dimensionResource(com.intuit.ssp.R.dimen._9ssp).value.sp,
                maxLines = 1,
            )
            // Keyed on extremePoint, so the time is formatted again only when a different point is
            // passed in. The text is converted from TIME_FORMAT_TIDE to TIME_FORMAT_HOURS_MINUTES.
            LaunchedEffect (extremePoint) {
                dateString.value = TimeUtils.formatStringDate(
                    date = extremePoint.time,
                    fromFormat = TimeUtils.TimeFormat.TIME_FORMAT_TIDE,
                    toFormat = TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
                )
            }
        }

        // A Box is used so the height text can be aligned to the end of its third.
        Box(
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically)
        ) {
            // A null height is shown as 0.0 converted to heightUnit rather than left blank, so a
            // missing value looks like a real zero.
            val extremePointStr = WeatherConverter.heightValue(heightUnit, extremePoint.height ?: 0.0)
            Text(
                text = if (isContentVisible) extremePointStr else "",
                modifier = Modifier.align(Alignment.CenterEnd),
                style = MaterialTheme.typography.h5,
                fontSize = dimensionResource(com.intuit.ssp.R.dimen._9ssp).value.sp,
                maxLines = 1
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // Sample HIGH point of 1.2 in meters, with content visible, so the arrow, label, time and
    // height all render.
    ExtremePointItem(
        extremePoint = ExtremePoint(time = "12:00", type = ExtremeType.HIGH, height = 1.2),
        heightUnit = HeightUnit.Meter,
        isContentVisible = true
    )
}
