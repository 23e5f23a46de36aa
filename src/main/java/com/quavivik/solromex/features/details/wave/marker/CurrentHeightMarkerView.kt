/*
 * Shows a chart marker with the highlighted entry's wave height, formatted by the given unit. The
 * title reads as current height when the entry's x equals the hour in the details timezone, and
 * the marker is drawn above the point.
 */
package com.quavivik.solromex.features.details.wave.marker

import android.content.Context
import android.widget.TextView

import briridex.nextstack.com.briridex.R

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.quavivik.core.model.HeightUnit
import com.quavivik.solromex.features.details.DetailsTimezoneProvider

import java.util.Calendar
import java.util.TimeZone

class CurrentHeightMarkerView(
    context: Context,
    private val heightUnit: HeightUnit
) : MarkerView(
    context,
    R.layout.view_marker_current_height
) {
    /**
     * Computed once when the marker is built, so every later highlight is compared against that
     * hour.
     */
    private val currentHour: Int =
        Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
        }.get(Calendar.HOUR_OF_DAY)

    private val labelTitleMarker: TextView = findViewById(R.id.label_marker_title)
    private val labelWaveHeight: TextView = findViewById(R.id.label_wave_height)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        e?.let {
            labelWaveHeight.text = heightUnit.format(it.y)

            // Exact float equality: an x of 14f matches hour 14, but 14.5f does not.
            if (it.x == currentHour.toFloat()) {
                labelTitleMarker.text = context.getString(R.string.label_current_height)
            } else {
                labelTitleMarker.text = context.getString(R.string.label_height)
            }
        }
        // Runs after the labels are set so the base view measures and lays out the new text.
        super.refreshContent(e, highlight)
    }

    /**
     * The offset is 1.2 times the view height upward, so a 50 px marker gets -60 and its bottom
     * sits 10 px above the point.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        //place the marker above the highlighted point
        offset = MPPointF(0f, (-height) * 1.2f)
        return super.getOffsetForDrawingAtPoint(posX, posY)
    }
}
