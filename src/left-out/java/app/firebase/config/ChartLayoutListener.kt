/*
 * Runs once after the chart's list lays out, refreshing its scroll state and registering one
 * scroll listener.
 */
package app.firebase.config

import android.view.ViewTreeObserver

class ChartLayoutListener(private val chart: ChartView<*, *>) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private val scrollListener = ChartScrollListener(chart)
    override fun onGlobalLayout() {
        // Removing itself first makes this run once per attach.
        chart.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        chart.updateScrollState(true, false)

        // Removing first prevents duplicate registration when attach repeats.
        chart.recyclerView.removeOnScrollListener(scrollListener)
        chart.recyclerView.addOnScrollListener(scrollListener)
    }

}
