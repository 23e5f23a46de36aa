/*
 * A line chart that switches on touch dragging and pinch scaling as it is built, and registers
 * itself, through its DraggableChart side, as its own value-selection listener.
 */
package com.quavivik.solromex.features.details.wave.marker

import android.content.Context
import android.util.AttributeSet

import com.github.mikephil.charting.charts.LineChart

import chart.DraggableChart

class DraggableLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LineChart(context, attrs, defStyle), DraggableChart {
    init {
        setDragEnabled(true)
        setScaleEnabled(true)

        setOnChartValueSelectedListener(this)
    }
}
