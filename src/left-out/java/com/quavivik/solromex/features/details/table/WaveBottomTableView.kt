/*
 * Shows wave readings as a scrolling table under a chart. A DayTableAdapter feeds the
 * RecyclerView, and the header shows the five wave and swell values of one WaveEntry plus six
 * scale labels. bindViews wires the adapter and the date-filter label. It also sets up a filter
 * button whose taps switch scrolling on two header scroll views, which are always updated
 * together.
 */
package com.quavivik.solromex.features.details.table

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.firebase.config.ChartView
import app.firebase.config.WaveLabelClickListener
import com.quavivik.solromex.R
import app.binding.BaseRecyclerBinding
import kotlin.jvm.internal.Ref
import table.adapter.DayTableAdapter
import table.adapter.TableAdapter
import app.wave.WaveEntry

class WaveBottomTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChartView(
    context,
    R.layout.view_wave_bottom_table,
    attrs,
    defStyleAttr
) {

    /**
     * The cast runs again on every read, so a dataBinding of another type throws
     * ClassCastException on first use.
     */
    private val binding: BaseRecyclerBinding get() = dataBinding as BaseRecyclerBinding
    /**
     * This is read once while the object is built, which is after the ChartView constructor, so
     * dataBinding must already be set by then.
     */
    private val waveContentList = binding.listWaveTableContent
    private val adapter: DayTableAdapter = DayTableAdapter()

    override fun getChart(): TableAdapter<WaveEntry, *> = adapter

    override fun invalidate() {
        super.invalidate()
        // The filter button is redrawn and measured again along with this view.
        binding.headerView.filterButton.invalidate()
        binding.headerView.filterButton.requestLayout()
    }

    override fun setMode(mode: Int) {
        // Any mode other than 3 collapses the header.
        binding.headerView.isExpanded = mode == 3
    }

    override fun getRecyclerView(): RecyclerView = waveContentList

    override fun bindViews() {
        binding.listWaveTableContent.adapter = adapter

        binding.headerView.labelDateFilter.bindStepLabel(false)
        // This holder is shared with the click listener and starts false, so the first tap passes
        // true, the second false, and so on.
        val flag = Ref.BooleanRef()
        binding.headerView.filterButton.setOnClickListener {
            flag.element = !flag.element
            updateScrollState(flag.element, true)
        }

        binding.headerView.labelDateFilter.setOnClickListener(WaveLabelClickListener(this))

        binding.headerView.secondScrollView.attach(this)

        binding.headerView.scrollView.attach(this)
    }

    override fun bind(item: Any?) {
        item as WaveEntry
        // Each value is looked up for the current config, and a missing field or source gives null
        // text, so the label shows empty.
        binding.headerView.waveDirectionText.text = item.hour.waveDirection?.getValueBySource(config)?.first?.format()
        binding.headerView.waveHeightText.text = item.hour.waveHeight?.getValueBySource(config)?.first?.format()
        binding.headerView.wavePeriodText.text = item.hour.wavePeriod?.getValueBySource(config)?.first?.format()

        binding.headerView.swellHeightText.text = item.hour.swellHeight?.getValueBySource(config)?.first?.format()
        binding.headerView.swellPeriodText.text = item.hour.swellPeriod?.getValueBySource(config)?.first?.format()
    }

    @SuppressLint("SetTextI18n")
    override fun showLabels(labels: List<Float>) {
        // labels must hold at least six entries, or labels[index] throws
        // IndexOutOfBoundsException; any extra entries are ignored.
        val cells = arrayOf<TextView>(
            binding.headerView.cell0,
            binding.headerView.cell1,
            binding.headerView.cell2,
            binding.headerView.cell3,
            binding.headerView.cell4,
            binding.headerView.cell5,
        )

        cells.forEachIndexed { index, textView ->
            textView.text = "%.1f".format(labels[index])
        }
    }

    override fun updateScrollState(isEnabled: Boolean, animated: Boolean) {
        binding.headerView.secondScrollView.update(isEnabled, animated)
        binding.headerView.scrollView.update(isEnabled, animated)
    }
}
