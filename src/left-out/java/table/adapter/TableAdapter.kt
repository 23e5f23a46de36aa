/*
 * Base list adapter for chart table columns. submitEntries stores per-series chart entries and
 * sizes, then submits the items, and each bind slices every series down to the bound position
 * before handing it to the subclass's bindEntries. While the adapter is attached, a scroll
 * listener turns the first visible item's timestamp into a day of the year and reports changes.
 * scrollToDay looks up a day through TableAsyncHelper and posts the scroll. A value reported by a
 * holder is kept as highlightedRange, and the whole view is then refreshed.
 */
package table.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.FragmentViewFinder
import chart.ChartEntry
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import details.table.viewholder.ChartViewHolder
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import java.util.Calendar
import java.util.TimeZone

internal abstract class TableAdapter<T, VH : ChartViewHolder<T, *>> : ListAdapter<T, VH>(DayDiffCallback()), KoinComponent {
    /**
     * Set on attach so scroll and refresh calls can reach the view; until then it is null and
     * those calls do nothing.
     */
    private var recyclerView: RecyclerView? = null
    private var itemSpacing = 0F
    private var itemWidth = 0F
    /**
     * Pair of (column position, value picked in it); subclasses read it in bindEntries, but only
     * this class sets it.
     */
    protected var highlightedRange: Pair<Int, Int>? = null
        private set
    /**
     * Created without a listener; setDayChangeListener fills it in later, and until then day
     * changes are tracked but reported to no one.
     */
    private var scrollListener = DayScrollListener(null)
    private val asyncHelper by lazy { TableAsyncHelper(this) }
    /**
     * The outer list holds one element per series, and each series holds one list of ChartEntry
     * per position.
     */
    private var entries = emptyList<List<List<ChartEntry>>>()
    var onListChanged: (() -> Unit)? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
    }

    abstract fun getTimestamp(item: T): Long

    abstract fun bindEntries(
        holder: VH,
        items: Array<List<ChartEntry>>,
        position: Int,
        itemSpacing: Float,
        columnWidth: Float
    )

    fun setDayChangeListener(listener: DayChangeListener) {
        scrollListener.setDayChangeListener(listener)
    }

    /**
     * dayIndex is -1 when no item falls on that day. With shouldScrollToDayHour, the current hour
     * in the table's zone is added to a found dayIndex. For example, dayIndex 48 at 14:00 gives position 62. The
     * scroll is posted to the view's queue.
     */
    fun scrollToDay(millis: Long, shouldScrollToDayHour: Boolean) {
        runBlocking {
            val dayIndex = asyncHelper.getDayIndex(millis)
            recyclerView?.post {
                if (shouldScrollToDayHour && dayIndex >= 0) {
                    val calendar = Calendar.getInstance()
                    calendar.timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.zoneId)
                    val hourIndex = dayIndex + calendar.get(Calendar.HOUR_OF_DAY)
                    recyclerView?.scrollToPosition(hourIndex)
                } else {
                    recyclerView?.scrollToPosition(dayIndex)
                }
            }
        }
    }

    fun submitEntries(
        data: List<T>,
        entries: Array<List<List<ChartEntry>>>,
        itemSpacing: Float,
        itemWidth: Float,
    ) {
        // Entries and sizes are stored before submitList so that binds caused by the new list read
        // the matching data.
        this.entries = entries.toList()
        this.itemSpacing = itemSpacing
        this.itemWidth = itemWidth
        submitList(data)
    }

    override fun onCurrentListChanged(
        previousList: MutableList<T>,
        currentList: MutableList<T>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        onListChanged?.invoke()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // A series shorter than the list yields an empty list here: with a series of 10 columns,
        // position 12 gets emptyList() for it, while the array still keeps one slot per series.
        val entries = entries.map {
            if (position in it.indices) {
                it[position]
            } else {
                emptyList()
            }
        }
        // The listener is replaced on each bind because it captures this position; a recycled
        // holder would otherwise report its old column.
        holder.setValueListener { value ->
            // Remember the value picked in this column and redraw the table
            highlightedRange = Pair(position, value)
            recyclerView?.let { FragmentViewFinder.refresh(it) }
        }
        bindEntries(holder, entries.toTypedArray(), position, itemSpacing, itemWidth)
    }

    interface DayChangeListener {
        fun onDayChanged(day: Int)
    }

    private inner class DayScrollListener(
        private var dayChangeListener: DayChangeListener?,
    ) : RecyclerView.OnScrollListener() {
        /**
         * Starts at 0, which DAY_OF_YEAR never returns, so the first tracked scroll always reports
         * a day.
         */
        private var lastDay: Int = 0
        private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            scrollState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val linearLayoutManager = recyclerView.layoutManager
            // Only scrolls seen while the state recorded by onScrollStateChanged is not idle are
            // counted.
            if (linearLayoutManager is LinearLayoutManager && scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                val firstItemPosition = linearLayoutManager.Z1()
                // Position 0 is skipped, so the first item's day is never reported from here.
                if (firstItemPosition > 0) {
                    val calendar = Calendar.getInstance()
                    calendar.timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.zoneId)
                    calendar.timeInMillis = getTimestamp(currentList[firstItemPosition])
                    val day = calendar.get(Calendar.DAY_OF_YEAR)
                    if (lastDay != day) {
                        dayChangeListener?.onDayChanged(day)
                    }
                    lastDay = day
                }
            }
        }

        fun setDayChangeListener(listener: DayChangeListener?) {
            dayChangeListener = listener
        }
    }

    // Never treats items as equal, so every submitted list is rebound in full
    private class DayDiffCallback<T> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return false
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return false
        }
    }
}
