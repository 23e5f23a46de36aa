/*
 * Builds the wave table under the details chart through DetailsTableView hooks, with binding,
 * source and applyTimeFilter coming from that class. initTable attaches the WaveFooterAdapter,
 * applies the date filter and listens to the top expandable part. setDataSourceLabels and
 * setScaleValues fill the header from one WaveEntry and a list of scale values, and toggleHeader
 * moves both header parts.
 */
package com.quavivik.solromex.features.details.table

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.LayoutWaveTableBinding
import com.quavivik.solromex.features.details.table.adapter.WaveFooterAdapter
import com.quavivik.solromex.features.details.table.model.WaveEntry

class WaveBottomTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DetailsTableView<WaveEntry, LayoutWaveTableBinding>(
    context,
    R.layout.layout_wave_table,
    attrs,
    defStyleAttr
) {

    override val adapter: WaveFooterAdapter = WaveFooterAdapter()
    /**
     * This is a getter, so the RecyclerView is read from the current binding on each access.
     */
    override val tableView: RecyclerView get() = binding.listWaveTableContent

    override fun initTable() {
        val header = binding.containerWaveTableHeader
        tableView.adapter = adapter
        // Setup passes false and taps pass true, so both go through the same filter code.
        applyTimeFilter(header.labelDateFilter, false)
        // Each tap steps the filter 1 → 3 → 6 hours and redraws the table.
        header.labelDateFilter.setOnClickListener { applyTimeFilter(header.labelDateFilter, true) }
        // Only the top part is wired to onExpansionUpdate here; toggleHeader moves the bottom part
        // along with it.
        header.expandableLayoutTop.setOnExpansionUpdateListener(this)
    }

    override fun setDataSourceLabels(data: WaveEntry) {
        val header = binding.containerWaveTableHeader
        // Each field is looked up for the current source and shown as its stringValue. A missing
        // field or source leaves the label empty.
        header.txtDirectionSource.text = data.hour.waveDirection?.getValueBySource(source)?.first?.stringValue
        header.txtHeightSource.text = data.hour.waveHeight?.getValueBySource(source)?.first?.stringValue
        header.txtPeriodSource.text = data.hour.wavePeriod?.getValueBySource(source)?.first?.stringValue
        header.txtSwellSource.text = data.hour.swellHeight?.getValueBySource(source)?.first?.stringValue
        header.txtSwellPeriodSource.text = data.hour.swellPeriod?.getValueBySource(source)?.first?.stringValue
    }

    override fun setScaleValues(scaleValues: List<Float>) {
        val header = binding.containerWaveTableHeader
        // Bottom to top; extra values are ignored and missing ones leave their label as it was.
        listOf(header.labelScaleMin, header.labelScaleInt1, header.labelScaleInt2, header.labelScaleInt3,
            header.labelScaleInt4, header.labelScaleMax).zip(scaleValues).forEach { (label, value) ->
            label.text = "%.1f".format(value)
        }
    }

    override fun toggleHeader(expand: Boolean, animated: Boolean) {
        // Both header parts open and close together.
        binding.containerWaveTableHeader.expandableLayoutTop.setExpanded(expand, animated)
        binding.containerWaveTableHeader.expandableLayoutBottom.setExpanded(expand, animated)
    }

    override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
        // The header's height changed, so the table is laid out again.
        requestLayout()
    }
}
