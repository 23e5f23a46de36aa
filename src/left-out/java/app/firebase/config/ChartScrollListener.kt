/*
 * When scrolling settles idle and no selectTime scroll is running, asks the chart to update its
 * scroll state; otherwise it clears the animating flag.
 */
package app.firebase.config

import androidx.recyclerview.widget.RecyclerView

class ChartScrollListener(
    private val chartView: ChartView<*, *>
) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val idle = newState == RecyclerView.SCROLL_STATE_IDLE
        if (!chartView.animating && idle) {
            chartView.updateScrollState(false, true)
        } else {
            chartView.animating = false
        }
    }

}
