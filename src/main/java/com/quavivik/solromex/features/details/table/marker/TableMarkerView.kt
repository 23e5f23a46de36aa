/*
 * A chart marker that shows the highlighted data set's label above its formatted value. The units
 * line up with the data sets by index. refreshContent fills both texts before the base class
 * measures the view. The drawing offset then lifts the marker above the touched point.
 */
package com.quavivik.solromex.features.details.table.marker

import android.content.Context
import android.widget.TextView

import briridex.nextstack.com.briridex.R

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.quavivik.core.model.FormattableMeasureUnit

class TableMarkerView(context: Context, vararg units: FormattableMeasureUnit) :
    MarkerView(context, R.layout.view_marker_current_value) {
    private val units = units.toList()

    private val labelTitleMarker = findViewById<TextView>(R.id.label_marker_title)
    private val labelValue = findViewById<TextView>(R.id.label_value)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // If either argument is null, the texts keep whatever they showed last.
        if (e != null && highlight != null) {
            val index = highlight.dataSetIndex

            // The data set index must be inside the chart's label list.
            val label = chartView.data.dataSetLabels[index]
            // With two units and data set index 3, getOrNull gives null, so the first unit formats
            // the value. With no units, the value shows "-".
            val unit = units.getOrNull(index) ?: units.firstOrNull()

            labelTitleMarker.text = label
            labelValue.text = unit?.format(e.y) ?: "-"
        }

        // The base call runs last so that it measures the view with the new texts.
        super.refreshContent(e, highlight)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // The offset is rebuilt on each call to use the current height. For a 50 px marker, y is
        // -60, so its bottom sits 10 px above the point.
        offset = MPPointF(0f, -height * 1.2f)
        return super.getOffsetForDrawingAtPoint(posX, posY)
    }
}
