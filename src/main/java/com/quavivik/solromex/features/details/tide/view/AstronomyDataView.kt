/*
 * Shows four twilight times for one AstronomyPoint inside a rounded, padded card, as a classic
 * Android view that hosts Compose content. Callers push a point through setAstronomyData, which
 * writes a snapshot state. Because Content reads that state, each write recomposes the card and
 * restarts a LaunchedEffect keyed on the point. The effect formats each twilight field into its
 * own remembered string state, and the DetailsDataList rows read those strings.
 */
package com.quavivik.solromex.features.details.tide.view

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.quavivik.core.utils.TimeUtils
import com.quavivik.domain.model.results.astronomy.AstronomyPoint

import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.features.details.tide.composables.DetailsDataList

internal class AstronomyDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Held in Compose snapshot state rather than a plain field, so a write from setAstronomyData
     * invalidates Content and re-keys the LaunchedEffect below.
     */
    private val astronomyPoint = mutableStateOf<AstronomyPoint?>(null)

    /**
     * Passing null hides the list's content.
     */
    fun setAstronomyData(item: AstronomyPoint?) {
        astronomyPoint.value = item
    }

    @Composable
    override fun Content() {
        val backgroundColor = colorResource(id = 2131100358)
        val contentColor = colorResource(id = 2131100366)
        val colorPrimary = colorResource(id = 2131100626)
        val colorSecondary = colorResource(id = 2131099698)
        // The four formatted strings start empty and are filled only by the effect, so on the
        // first frame after a point arrives the rows may still show empty text.
        val nauticalDawnState = remember { mutableStateOf("") }
        val nauticalDuskState = remember { mutableStateOf("") }
        val astronomicalDawnState = remember { mutableStateOf("") }
        val astronomicalDuskState = remember { mutableStateOf("") }
        Surface(
            shape = MaterialTheme.shapes.medium.copy(CornerSize(16.dp)),
            color = backgroundColor,
            contentColor = contentColor,

            ) {
            Column(modifier = Modifier.padding(all = 16.dp)) {

                // The content shows only when a point is present.
                DetailsDataList(showContent = astronomyPoint.value != null) {
                    // Nautical rows are tinted with colorPrimary and astronomical rows with
                    // colorSecondary; every row gets the same trailing false.
                    listItem(R.string.label_nautical_dawn, R.drawable.ic_sunrise, colorPrimary, nauticalDawnState.value, false)
                    listItem(R.string.label_nautical_dusk, R.drawable.ic_sunset, colorPrimary, nauticalDuskState.value, false)
                    listItem(R.string.label_astronomical_dawn, R.drawable.ic_sunrise, colorSecondary, astronomicalDawnState.value, false)
                    listItem(R.string.label_astronomical_dusk, R.drawable.ic_sunset, colorSecondary, astronomicalDuskState.value, false)
                }

            }

        }

        // Formats the twilight times whenever the shown point changes
        LaunchedEffect(astronomyPoint.value, block = {
            val point = astronomyPoint.value
            point?.let {
                // When the point is null the let block is skipped, so the four states keep their
                // last formatted values while the list is hidden.
                val nauticalDawn = TimeUtils.formatStringDate(
                    it.nauticalDawn,
                    TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
                    TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
                    null,
                    null
                )
                // Each state write recomposes only the row that reads it; all four fields go
                // through the same pair of TimeUtils formats with both trailing arguments null.
                nauticalDawnState.value = nauticalDawn

                val nauticalDusk = TimeUtils.formatStringDate(
                    it.nauticalDusk,
                    TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
                    TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
                    null,
                    null
                )
                nauticalDuskState.value = nauticalDusk

                val astronomicalDawn = TimeUtils.formatStringDate(
                    it.astronomicalDawn,
                    TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
                    TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
                    null,
                    null
                )
                astronomicalDawnState.value = astronomicalDawn

                val astronomicalDusk = TimeUtils.formatStringDate(
                    it.astronomicalDusk,
                    TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
                    TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
                    null,
                    null
                )
                astronomicalDuskState.value = astronomicalDusk
            }
        })
    }
}
