package app.firebase.config

import android.view.ViewTreeObserver

class ChartLayoutListener(private val chart: ChartView<*, *>) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first makes this run once per attach.
        chart.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        chart.updateScrollState(true, false)

        chart.recyclerView.addOnScrollListener(ChartScrollListener(chart))
    }

}
