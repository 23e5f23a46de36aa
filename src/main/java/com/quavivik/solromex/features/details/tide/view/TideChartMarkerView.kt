/*
 * Shows a chart highlight marker whose text is the highlighted entry's y value converted to the
 * given height unit. MPAndroidChart calls refreshContent for the highlighted entry and then places
 * the marker using getOffset.
 */
package com.quavivik.solromex.features.details.tide.view

import android.content.Context
import android.widget.TextView

import androidx.core.content.ContextCompat

import briridex.nextstack.com.briridex.R

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.quavivik.core.model.HeightUnit
import com.quavivik.core.utils.WeatherConverter

class TideChartMarkerView(context: Context, private val heightUnit: HeightUnit) : MarkerView(context, R.layout.tide_marker_view) {

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val yValue = findViewById<TextView>(R.id.y_value)
        // A null entry is shown as the converted value of 0.0 rather than left blank.
        yValue.text = WeatherConverter.heightValue(heightUnit, e?.y?.toDouble() ?: 0.0)
        yValue.textSize = 11f
        yValue.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor))
        super.refreshContent(e, highlight)
    }


    override fun getOffset(): MPPointF {
        // Screen y grows downward, so the marker is centred on the point horizontally and its top
        // sits half its height below the point.
        return MPPointF(-width / 2f, height / 2f)
    }
}
