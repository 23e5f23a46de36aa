/*
 * Builds the wind table under the details chart through DetailsTableView hooks, with binding,
 * source and applyTimeFilter coming from that class. initTable attaches the WindFooterAdapter,
 * applies the date filter and listens to the single expandable header. setDataSourceLabels and
 * setScaleValues fill the header from one Hour and a list of scale values, and toggleHeader opens
 * or closes it.
 */
package com.quavivik.solromex.features.details.table

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.LayoutWindTableBinding
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.features.details.table.adapter.WindFooterAdapter

class WindBottomTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DetailsTableView<Hour, LayoutWindTableBinding>(
    context,
    R.layout.layout_wind_table,
    attrs,
    defStyleAttr
) {

    override val adapter: WindFooterAdapter = WindFooterAdapter()
    /**
     * This is a getter, so the RecyclerView is read from the current binding on each access.
     */
    override val tableView: RecyclerView get() = binding.listWindTableContent

    override fun initTable() {
        val header = binding.containerWindTableHeader
        tableView.adapter = adapter
        // Setup passes false and taps pass true, so both go through the same filter code.
        applyTimeFilter(header.labelDateFilter, false)
        // Each tap steps the filter 1 → 3 → 6 hours and redraws the table.
        header.labelDateFilter.setOnClickListener { applyTimeFilter(header.labelDateFilter, true) }
        // This one expandable part is both driven by toggleHeader and watched by this listener.
        header.expandableLayout.setOnExpansionUpdateListener(this)
    }

    override fun setDataSourceLabels(data: Hour) {
        val header = binding.containerWindTableHeader
        // Each field is looked up for the current source and shown as its stringValue. A missing
        // field or source leaves the label empty.
        header.txtDirectionSource.text = data.windDirection?.getValueBySource(source)?.first?.stringValue
        header.txtGustsSource.text = data.gust?.getValueBySource(source)?.first?.stringValue
        header.txtSpeedSource.text = data.windSpeed?.getValueBySource(source)?.first?.stringValue
        header.txtTempSource.text = data.airTemperature?.getValueBySource(source)?.first?.stringValue
        header.txtHumiditySource.text = data.humidity?.getValueBySource(source)?.first?.stringValue
        header.txtPressureSource.text = data.pressure?.getValueBySource(source)?.first?.stringValue
    }

    override fun setScaleValues(scaleValues: List<Float>) {
        val header = binding.containerWindTableHeader
        // Bottom to top; extra values are ignored and missing ones leave their label as it was.
        listOf(header.labelScaleMin, header.labelScaleInt1, header.labelScaleInt2, header.labelScaleInt3,
            header.labelScaleInt4, header.labelScaleMax).zip(scaleValues).forEach { (label, value) ->
            label.text = "%.1f".format(value)
        }
    }

    override fun toggleHeader(expand: Boolean, animated: Boolean) {
        // The wave table opens two parts here, but this header has only one.
        binding.containerWindTableHeader.expandableLayout.setExpanded(expand, animated)
    }

    override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
        // The header's height changed, so the table is laid out again.
        requestLayout()
    }
}
