/*
 * Base FrameLayout for a horizontally scrolling table backed by a TableAdapter; subclasses supply
 * the binding, the RecyclerView and header and scale rendering. setData keeps the full list plus
 * one float extractor per chart, builds chart entries and shared axis values, and pushes them to
 * the adapter; applyTimeFilter later re-samples that kept list every 1, 3 or 6 rows. After each
 * attach the header expands once after layout, then collapses when scrolling settles unless the
 * scroll came from scrollToDay, and overscroll bounce-backs are reported through onOverscroll.
 */
package com.quavivik.solromex.features.details.table

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import com.github.mikephil.charting.data.Entry
import com.quavivik.core.model.WeatherSource
import com.quavivik.solromex.features.details.table.adapter.TableAdapter
import com.quavivik.solromex.util.notifyVisibleItemsChanged
import com.quavivik.solromex.util.prepareChartAxisValues
import com.quavivik.solromex.util.prepareChartData
import me.everything.android.ui.overscroll.IOverScrollState
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * The unchecked cast in setTableValues needs this suppression because adapter is declared with a
 * star-projected binding type.
 */
@Suppress("UNCHECKED_CAST")
abstract class DetailsTableView<T, DataBinding : ViewDataBinding>(
    context: Context,
    private val layoutRes: Int,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ExpandableLayout.OnExpansionUpdateListener {
    protected abstract val adapter: TableAdapter<T, *>
    protected abstract val tableView: RecyclerView

    /**
     * Stored here and on the adapter; onAttachedToWindow fires the adapter's copy again when data
     * is already present.
     */
    var onCurrentListUpdated: (() -> Unit)? = null
        set(value) {
            adapter.onCurrentListUpdated = value
            field = value
        }

    var onOverscroll: (() -> Unit)? = null

    /**
     * Inflated and attached to this view on first access, which onFinishInflate triggers; after
     * onDetachedFromWindow unbinds it, the same instance is kept for a later attach.
     */
    protected val binding: DataBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes, this, true)
    }
    protected var source: WeatherSource = WeatherSource.Sg
    private var data: List<T> = emptyList()
    /**
     * Row step for applyTimeFilter; cycles 1, 3, 6, then back to 1.
     */
    private var timeFilter = TIME_FILTER_1h
    /**
     * Kept from the last setData so re-filtering can rebuild the same charts.
     */
    private var chartTransformers: List<(T) -> Float> = emptyList()
    /**
     * Set by scrollToDay; the first scroll-state change after it takes the non-collapsing branch
     * and resets this to false.
     */
    private var isScrollingToDate = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Applies pending binding values so initTable works with already bound views.
        binding.executePendingBindings()

        initTable()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registered again on every attach, so each attach re-expands the header without animation
        // after the next layout pass.
        initOnReadyCallback()
        setupOverscroll()

        // Replays the update callback only when data was set before this attach, e.g. after a
        // detach and reattach.
        if (data.isNotEmpty()) {
            adapter.onCurrentListUpdated?.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        binding.unbind()
    }

    private fun initOnReadyCallback() {
        // Removes itself on the first layout, so the header is pre-expanded once per registration,
        // once the table has been laid out.
        tableView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                tableView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                preExpandTableHeader()
            }
        })
    }

    private fun setupOverscroll() {
        OverScrollDecoratorHelper.setUpOverScroll(tableView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL)
            .setOverScrollStateListener { decor, oldState, newState ->
                // Fires once the table bounces back after being dragged past an edge
                if (newState != IOverScrollState.STATE_IDLE &&
                    newState != IOverScrollState.STATE_DRAG_START_SIDE &&
                    newState != IOverScrollState.STATE_DRAG_END_SIDE &&
                    (oldState == IOverScrollState.STATE_DRAG_START_SIDE ||
                            oldState == IOverScrollState.STATE_DRAG_END_SIDE)
                ) {
                    onOverscroll?.invoke()
                }
            }
    }

    /**
     * Passing two extractors builds two chart series from the same rows; the first row drives the
     * source labels, and an empty list leaves the labels unchanged.
     */
    fun setData(data: List<T>, vararg prepareBy: (T) -> Float) {
        this.data = data
        this.chartTransformers = prepareBy.toList()

        setDataInternal(data, *prepareBy)

        data.firstOrNull()?.let {
            setDataSourceLabels(it)
        }
    }

    fun setDataSource(source: WeatherSource) {
        this.source = source
    }

    /**
     * Clears the table but not the kept data or extractors, so a later applyTimeFilter shows the
     * kept rows again.
     */
    fun clear() {
        setDataInternal(emptyList())
    }

    fun setOnScrollListener(dayScrollListener: TableAdapter.OnDayScrollListener) {
        adapter.dayScrollListener = dayScrollListener
    }

    fun scrollToDay(date: Long, scrollToCurrentHour: Boolean) {
        // Set before scrolling so the header listener skips the scroll-state change this causes.
        isScrollingToDate = true
        adapter.scrollToDay(date, scrollToCurrentHour)
    }

    /**
     * With update false the current step is only reapplied, refreshing the label and table without
     * advancing the filter.
     */
    protected fun applyTimeFilter(label: TextView, update: Boolean) {
        if (update) {
            changeTimeFilter()
        }

        label.text = context.getString(R.string.hour_format, timeFilter)

        // Keeps every timeFilter-th row from index 0: 10 rows at step 3 keep indices 0, 3, 6 and
        // 9.
        val filtered = data.filterIndexed { index, _ ->
            index == 0 || index.rem(timeFilter) == 0
        }

        setDataInternal(filtered, *chartTransformers.toTypedArray())
    }

    private fun setDataInternal(data: List<T>, vararg prepareBy: (T) -> Float) {
        // One chart per extractor; with no extractors charts is empty and setTableValues sends
        // only the rows.
        val charts = prepareBy.map { transformer -> prepareChartData(data) { transformer(it) } }
        val axisValues = prepareChartAxisValues(charts.toTypedArray())

        setTableValues(data, charts, axisValues)
    }

    private fun preExpandTableHeader() {
        toggleHeader(expand = true, animated = false)

        // Removing first keeps a single listener even though every attach calls this again.
        tableView.removeOnScrollListener(headerScrollListener)
        tableView.addOnScrollListener(headerScrollListener)
    }

    private val headerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            val isIdle = newState == RecyclerView.SCROLL_STATE_IDLE

            // Collapses only when scrolling comes to rest without a pending scrollToDay; every
            // other change clears that flag.
            if (!isScrollingToDate && isIdle) {
                toggleHeader(expand = false, animated = true)
            } else {
                isScrollingToDate = false
            }
        }
    }

    private fun changeTimeFilter() {
        // Any value other than 1 or 3 resets the step to 1.
        timeFilter = when (timeFilter) {
            TIME_FILTER_1h -> TIME_FILTER_3h
            TIME_FILTER_3h -> TIME_FILTER_6h
            else -> TIME_FILTER_1h
        }
    }

    private fun setTableValues(
        data: List<T>,
        charts: List<List<List<Entry>>>,
        axisValues: List<Float>
    ) {
        tableView.notifyVisibleItemsChanged()

        // Casting to a concrete binding type lets updateData take T rows; the generic part is not
        // checked at runtime.
        val adapter = adapter as? TableAdapter<T, ViewDataBinding>

        if (charts.isNotEmpty()) {
            // All charts share one min and max taken from the axis values, falling back to 0 when
            // none exist.
            val min = axisValues.minOrNull() ?: 0f
            val max = axisValues.maxOrNull() ?: 0f

            adapter?.updateData(data, *charts.toTypedArray(), chartMinVal = min, chartMaxVal = max)
        } else {
            adapter?.updateData(data)
        }

        // Scale labels stay as they were when no axis values were produced.
        if (axisValues.isNotEmpty()) {
            setScaleValues(axisValues)
        }
    }

    /**
     * Called from onFinishInflate, so it runs only when the view is inflated from XML.
     */
    protected abstract fun initTable()
    protected abstract fun setDataSourceLabels(data: T)
    protected abstract fun setScaleValues(scaleValues: List<Float>)
    /**
     * Called with expand true and no animation on first layout, and with expand false and
     * animation when scrolling settles.
     */
    protected abstract fun toggleHeader(expand: Boolean, animated: Boolean)

    companion object {
        private const val TIME_FILTER_1h = 1
        private const val TIME_FILTER_3h = 3
        private const val TIME_FILTER_6h = 6
    }
}
