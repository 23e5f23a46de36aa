package chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * A chart that listens to its own selections: a tap or a drag highlights the nearest value and
 * the chart's marker shows it, so neither a selection nor an empty tap asks for more.
 */
interface DraggableChart : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry?, h: Highlight?) {}

    override fun onNothingSelected() {}
}
