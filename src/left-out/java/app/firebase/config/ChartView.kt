/*
 * Abstract frame layout that inflates its data-binding layout into itself and drives a
 * TableAdapter chart from stored items and per-series value getters. Each redraw builds one entry
 * series per getter through LineChartStyler, derives seven axis labels, and submits the entries
 * with the label range to the subclass's adapter. The animating flag is set by selectTime and
 * cleared by ChartScrollListener. Overscroll state changes feed the onScrollIdle callback, and
 * adapter list changes feed onReady.
 */
package app.firebase.config

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.common.LineChartStyler
import app.common.hideKeyboard
import app.model.UnitSettings
import com.quavivik.solromex.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.util.Locale
import net.cachapa.expandablelayout.ExpandableLayout
import overscroll.OverScrollBounceDecorator
import overscrolladapter.RecyclerViewOverScrollAdapter
import table.adapter.TableAdapter

abstract class ChartView<T, DataBinding : ViewDataBinding>(
    context: Context,
    private val layoutId: Int,
    attrs: AttributeSet? = null,
    defStyleArg: Int = 0
) :
    FrameLayout(context, attrs, defStyleArg), ExpandableLayout.OnExpansionUpdateListener {

    /**
     * Lazy, so the layout is first inflated when onFinishInflate touches it; the inflated views
     * are attached to this layout.
     */
    protected val binding: DataBinding by lazy { inflateBinding(context, this) }

    private var config: UnitSettings? = UnitSettings.default

    /**
     * The full list from setData, kept so each label-step click filters the complete list rather
     * than an already thinned one.
     */
    private var items: List<T> = emptyList()
    private var valueGetters: List<(T) -> Float> = emptyList()
    /**
     * Cycles 1, 3, 6 on clicks; any other value returns to 1.
     */
    private var labelStep = 1

    private var onReady: (() -> Unit)? = null
    private var onScrollIdle: (() -> Unit)? = null

    /**
     * True while a selectTime scroll runs, so ChartScrollListener skips updateScrollState for that
     * scroll.
     */
    internal var animating = false

    protected abstract fun getChart(): TableAdapter<T, *>

    protected abstract fun bindViews()

    protected fun getConfig(): UnitSettings? = config

    fun setConfig(config: UnitSettings?) {
        this.config = config
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.k()
        bindViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Added on every attach; the listener removes itself after its first layout pass. The same
        // listener is reused, so its scroll listener is replaced rather than added again.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        OverScrollBounceDecorator(RecyclerViewOverScrollAdapter(recyclerView))
            .setOverScrollStateListener { _, oldState, newState ->
                // Leaving state 1 or 2 for any state other than 0, 1 or 2
                if (newState != 0 && newState != 1 && newState != 2 && (oldState == 1 || oldState == 2)) {
                    onScrollIdle?.invoke()
                }
            }

        // Replays the ready callback when data was already set before this attach.
        if (items.isNotEmpty()) {
            getChart().onListChanged?.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.v()
    }

    internal fun bindStepLabel(label: TextView, isClick: Boolean) {
        if (isClick) {
            labelStep = when (labelStep) {
                1 -> 3
                3 -> 6
                else -> 1
            }
        }
        label.text = context.getString(R.string.format_every_hour, labelStep)
        // Keeps indices divisible by labelStep: with step 3 and eight items, indices 0, 3 and 6
        // remain.
        val filteredItems = items.filterIndexed { index, _ -> index == 0 || index % labelStep == 0 }
        updateChart(filteredItems, *valueGetters.toTypedArray())
    }

    protected abstract fun showLabels(labels: List<Float>)

    fun refreshChart() {
        // With no getters there are no series, so the adapter gets empty data with a 0 to 0 range,
        // and the shown labels are left as they were.
        updateChart(emptyList())
    }

    internal abstract val recyclerView: RecyclerView

    private val layoutListener by lazy { ChartLayoutListener(this) }

    internal abstract fun updateScrollState(smooth: Boolean, visible: Boolean)

    protected abstract fun onItemSelected(item: T)

    private fun updateChart(data: List<T>, vararg getters: (T) -> Float) {
        val values = getters.map { LineChartStyler.buildEntries(data, it) }
        var labels: List<Float> = emptyList()
        if (values.isNotEmpty()) {
            val min = values.minOf { value ->
                value.minByOrNull { it.y }?.y ?: 0f
            }
            // The highest y across all series, never below the smallest positive float.
            val max = values.maxOf { value ->
                value.maxByOrNull { it.y }?.y ?: 0f
            }.coerceAtLeast(Float.MIN_VALUE)

            // Rounds max half-up to one decimal through its decimal string; for example, 7.26
            // becomes 7.3.
            val formatted =
                BigDecimal(max.toDouble().toString()).setScale(1, RoundingMode.HALF_UP).toDouble().toFloat()
            // The top of the axis adds a fifth of max to the rounded max: 7.3 + 1.452 = 8.752.
            val range = listOf(min, formatted + max / 5)
            if (range.isNotEmpty()) {
                val format: Format = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
                val top = range.maxOrNull() ?: 0f
                val step = top / 6
                // Six evenly spaced labels from zero, rounded to one decimal, then the top value
                labels = (0 until 6).map {
                    // With top 8.752 the step is about 1.459, giving 0, 1.5, 2.9, 4.4, 5.8 and
                    // 7.3, then 8.752.
                    format.format(it * step).replace(",", ".").toFloat()
                }.toMutableList().apply { add(top) }
            }

        }
        recyclerView.hideKeyboard()
        val chart = getChart()
        if (values.isNotEmpty()) {
            // The first label is 0, so the submitted range runs from 0 to the top label, not from
            // the data minimum.
            val min = labels.minOrNull() ?: 0f
            val max = labels.maxOrNull() ?: 0f
            chart?.submitEntries(data, *values.toTypedArray(), min = min, max = max)
        } else {
            chart?.submitEntries(data, *emptyArray(), min = 0f, max = 0f)
        }
        if (labels.isNotEmpty()) {
            showLabels(labels)
        }
    }

    fun selectTime(time: Long, smooth: Boolean) {
        // Set before scrolling so that ChartScrollListener ignores the idle state this scroll
        // produces.
        animating = true
        getChart().scrollToDay(time, smooth)
    }

    fun setData(data: List<T>, vararg valueGetters: (T) -> Float) {
        items = data
        this.valueGetters = valueGetters.asList()
        // Draws all items even when labelStep is 3 or 6; the step filter applies only through
        // bindStepLabel.
        this.updateChart(data, *valueGetters)
        data.firstOrNull()?.let { onItemSelected(it) }
    }

    fun setOnReady(onReady: (() -> Unit)?) {
        // Stored on the adapter so that list changes fire it, and replayed on attach when items
        // exist.
        getChart().onListChanged = onReady
        this.onReady = onReady
    }

    fun setOnScrollIdle(onScrollIdle: (() -> Unit)?) {
        this.onScrollIdle = onScrollIdle
    }

    fun setChartListener(listener: TableAdapter.DayChangeListener?) {
        getChart().dayChangeListener = listener
    }

    companion object {

        /**
         * Inflates the subclass's layoutId with attachToParent true, so the root view is added to
         * the chart view itself.
         */
        private fun <DataBinding : ViewDataBinding> inflateBinding(
            context: Context,
            view: ChartView<*, DataBinding>
        ): DataBinding {
            val layoutInflater = LayoutInflater.from(context)
            val binding =
                DataBindingUtil.inflate<DataBinding>(layoutInflater, view.layoutId, view, true)
            return binding
        }

    }
}
