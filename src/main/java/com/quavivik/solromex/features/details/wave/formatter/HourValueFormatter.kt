/*
 * Formats chart axis values as hour labels by truncating the float to an integer and left-padding
 * a single digit with zero, so 7.9 becomes "07".
 */
package com.quavivik.solromex.features.details.wave.formatter

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class HourValueFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val formattedHour = StringBuilder(value.toInt().toString())
        if (formattedHour.length == 1) {
            formattedHour.insert(0, "0")
        }
        return formattedHour.toString()
    }
}
