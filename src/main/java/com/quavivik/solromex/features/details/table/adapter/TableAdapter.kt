/*
 * A base RecyclerView adapter for table rows that pairs each list item with its slice of one or
 * more chart series and reports which day is scrolled into view. updateData stores the chart
 * series and a shared y-axis range before submitting the list. onBindViewHolder then picks the
 * row's slice from every series and hands it to the subclass's onBindTableViewHolder. A tap on a
 * row's chart stores a highlight and rebinds the visible rows. The inner scroll listener is active
 * while the adapter is attached and maps the first fully visible row to a day of year in
 * DetailsTimezoneProvider's timezone, while scrollToDay finds a day's first row through
 * TableAsyncHelper.
 */
package com.quavivik.solromex.features.details.table.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.table.viewholder.AbstractTableViewHolder
import com.quavivik.solromex.util.notifyVisibleItemsChanged
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent

/**
 * Базовый класс для табличных адаптеров.
 * Создание ViewHolder специфично и задаётся в наследниках через onCreateViewHolder.
 * Дифф списка/позиции и обновление отрисованных позиций — [ListAdapter] и [notifyVisibleItemsChanged].
 *
 * @param T тип элемента списка
 */
abstract class TableAdapter<
        T,
        VH : AbstractTableViewHolder<T, *>
        > : ListAdapter<T, VH>(Differ<T>()), KoinComponent {
    /**
     * Created with no listener; the dayScrollListener setter pushes into it, so a listener set
     * before or after attaching takes effect.
     */
    private val scrollListener = OnScrollListenerImpl(null)
    private val tableAsyncHelper: TableAsyncHelper<T> by lazy {
        TableAsyncHelper(this)
    }
    /**
     * Holds the row position and the value passed by onChartClick; subclasses compare first with a
     * row's position to decide whether that row shows it.
     */
    protected var highlight: Pair<Int, Int>? = null
    private var recyclerView: RecyclerView? = null

    /**
     * One list per chart series, each indexed by row position.
     */
    private var chartsEntries: List<List<List<Entry>>> = emptyList()
    private var chartMinVal = 0f
    private var chartMaxVal = 0f

    var dayScrollListener: OnDayScrollListener? = null
        set(value) {
            scrollListener.dayScrollListener = value
            field = value
        }

    /**
     * Invoked from onCurrentListChanged, so it runs only after a submitted list has been
     * committed.
     */
    var onCurrentListUpdated: (() -> Unit)? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onCurrentListChanged(previousList: List<T?>, currentList: List<T?>) {
        super.onCurrentListChanged(previousList, currentList)
        onCurrentListUpdated?.invoke()
    }

    abstract fun getItemDate(item: T): Long

    abstract fun onBindTableViewHolder(
        holder: VH, vararg items: List<Entry>, position: Int,
        chartMinVal: Float, chartMaxVal: Float
    )

    /**
     * Final so that subclasses bind through onBindTableViewHolder. Example: with two series and
     * position 3, items is [series0[3], series1[3]], and if series1 has only 2 rows its slot
     * becomes an empty list.
     */
    final override fun onBindViewHolder(holder: VH, position: Int) {
        val items = chartsEntries.map { list: List<List<Entry>> ->
            if (position in 0..list.lastIndex) list[position] else emptyList()
        }.toTypedArray()
        // The lambda captures the position at bind time; rebinding all visible rows lets the
        // previously highlighted row drop its highlight.
        holder.onChartClick = {
            highlight = Pair(position, it)
            recyclerView?.notifyVisibleItemsChanged()
        }
        onBindTableViewHolder(
            holder, *items, position = position,
            chartMinVal = chartMinVal, chartMaxVal = chartMaxVal
        )
    }

    /**
     * Clears the chart series and resets the y-axis range to 0..0.
     */
    fun updateData(date: List<T>) {
        updateData(date, *emptyArray<List<List<Entry>>>())
    }

    fun updateData(
        data: List<T>,
        vararg entries: List<List<Entry>>,
        chartMinVal: Float = 0f,
        chartMaxVal: Float = 0f
    ) {
        // The chart fields are set before submitList, so rows bound for the new list read the
        // matching series and range.
        this.chartsEntries = entries.toList()
        this.chartMinVal = chartMinVal
        this.chartMaxVal = chartMaxVal
        submitList(data)
    }

    /**
     * runBlocking holds the calling thread until the index search on Dispatchers.Default finishes;
     * the scroll itself is posted to the RecyclerView. An index of -1 means no row in that day,
     * and nothing happens. Example: if the day starts at row 24 and it is 13:00 in the provider's
     * timezone, the list scrolls to row 37.
     */
    fun scrollToDay(date: Long, scrollToCurrentHour: Boolean) {
        runBlocking {
            val index = tableAsyncHelper.getDayIndex(date)
            recyclerView?.post {
                if (index < 0) return@post
                if (scrollToCurrentHour) {
                    val calendar = Calendar.getInstance()
                    calendar.timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
                    val currentIndex = calendar[Calendar.HOUR_OF_DAY]

                    val totalOffset = index + currentIndex

                    recyclerView?.scrollToPosition(totalOffset)
                } else {
                    recyclerView?.scrollToPosition(index)
                }
            }
        }
    }


    interface OnDayScrollListener {
        fun onDayScrolled(day: Int)
    }


    private inner class OnScrollListenerImpl(
        var dayScrollListener: OnDayScrollListener?
    ) : RecyclerView.OnScrollListener() {
        /**
         * DAY_OF_YEAR is never 0, so the first reported scroll always notifies.
         */
        private var currentDay = 0
        private var currentState = RecyclerView.SCROLL_STATE_IDLE

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            currentState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager ?: return
            if (layoutManager !is LinearLayoutManager) return
            // Events that arrive while no scroll is in progress are ignored.
            if (currentState == RecyclerView.SCROLL_STATE_IDLE) {
                return
            }
            val index = layoutManager.findFirstCompletelyVisibleItemPosition()
            // Returns on -1, when no row is fully visible.
            if (index < 0) return

            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
            // The layout position indexes currentList directly.
            val currentListItem = currentList[index]
            val currentDate = getItemDate(currentListItem)
            calendar.timeInMillis = currentDate
            val day = calendar[Calendar.DAY_OF_YEAR]

            // The listener is notified only when the day changes, not on every scroll step within
            // the same day.
            if (currentDay != day) {
                this.dayScrollListener?.onDayScrolled(day)
            }
            currentDay = day
        }
    }

    // Items are never considered equal, so every submitted list rebinds all rows.
    private class Differ<T> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(
            oldItem: T & Any,
            newItem: T & Any
        ) = false

        override fun areContentsTheSame(
            oldItem: T & Any,
            newItem: T & Any
        ) = false
    }
}
