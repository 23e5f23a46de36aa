/*
 * Shows hourly wind and weather readings as a scrolling table under a chart. An HourTableAdapter
 * feeds the RecyclerView, and the header shows six values of one Hour plus six scale labels.
 * bindViews wires the adapter and the date-filter label. It also sets up a filter button whose
 * taps switch scrolling on the single header scroll view.
 */
package com.quavivik.solromex.features.details.table

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.firebase.config.ChartView
import app.firebase.config.WindLabelClickListener
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.R
import app.binding.ListHeaderBinding
import kotlin.jvm.internal.Ref
import table.adapter.HourTableAdapter
import table.adapter.TableAdapter

class WindBottomTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChartView(
    context,
    R.layout.view_wind_bottom_table,
    attrs,
    defStyleAttr
) {

    /**
     * The cast runs again on every read, so a dataBinding of another type throws
     * ClassCastException on first use.
     */
    private val binding: ListHeaderBinding get() = dataBinding as ListHeaderBinding
    /**
     * This is read once during construction, after the ChartView constructor, so dataBinding must
     * already be set by then.
     */
    private val windContentList = binding.listWindTableContent
    private val adapter: HourTableAdapter = HourTableAdapter()

    override fun getChart(): TableAdapter<Hour, *> = adapter

    override fun invalidate() {
        super.invalidate()
        binding.header.filterButton.invalidate()
        binding.header.filterButton.requestLayout()
    }

    override fun setMode(mode: Int) {
        // Any mode other than 3 collapses the header.
        binding.header.isExpanded = mode == 3
    }

    override fun getRecyclerView(): RecyclerView = windContentList

    override fun bindViews() {
        binding.listWindTableContent.adapter = adapter

        binding.header.labelDateFilter.bindStepLabel(false)
        // This holder is captured by the listener and starts false, so taps pass true, false,
        // true, and so on.
        val flag = Ref.BooleanRef()
        binding.header.filterButton.setOnClickListener {
            flag.element = !flag.element
            updateScrollState(flag.element, true)
        }

        binding.header.labelDateFilter.setOnClickListener(WindLabelClickListener(this))

        binding.header.scrollView.attach(this)
    }

    override fun bind(item: Any?) {
        item as Hour
        // A missing field or source gives null text, so that label shows empty.
        binding.header.windDirectionText.text = item.windDirection?.getValueBySource(config)?.first?.format()
        binding.header.gustText.text = item.gust?.getValueBySource(config)?.first?.format()
        binding.header.windSpeedText.text = item.windSpeed?.getValueBySource(config)?.first?.format()
        binding.header.airTemperatureText.text = item.airTemperature?.getValueBySource(config)?.first?.format()
        binding.header.humidityText.text = item.humidity?.getValueBySource(config)?.first?.format()
        binding.header.pressureText.text = item.pressure?.getValueBySource(config)?.first?.format()
    }

    override fun showLabels(labels: List<Float>) {
        // labels must hold at least six entries, or labels[index] throws
        // IndexOutOfBoundsException.
        val cells = arrayOf<TextView>(
            binding.header.cell0,
            binding.header.cell1,
            binding.header.cell2,
            binding.header.cell3,
            binding.header.cell4,
            binding.header.cell5,
        )

        cells.forEachIndexed { index, textView ->
            textView.text = labels[index].toString()
        }
    }

    override fun updateScrollState(isEnabled: Boolean, animated: Boolean) {
        binding.header.scrollView.update(isEnabled, animated)
    }
}
