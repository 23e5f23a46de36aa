/*
 * A TableAdapter for WaveEntry rows that inflates ItemWaveBinding into WaveFooterViewHolder and
 * dates each row by its hour. Binding passes the row's chart slices, the shared y-axis range, and
 * the highlight only when it belongs to this row.
 */
package com.quavivik.solromex.features.details.table.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import briridex.nextstack.com.briridex.databinding.ItemWaveBinding
import com.github.mikephil.charting.data.Entry
import com.quavivik.solromex.features.details.table.model.WaveEntry
import com.quavivik.solromex.features.details.table.viewholder.WaveFooterViewHolder

class WaveFooterAdapter : TableAdapter<WaveEntry, WaveFooterViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ItemWaveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        .run(::WaveFooterViewHolder)

    override fun onBindTableViewHolder(
        holder: WaveFooterViewHolder,
        vararg items: List<Entry>,
        position: Int,
        chartMinVal: Float,
        chartMaxVal: Float
    ) {
        // The position from onBindViewHolder indexes currentList directly.
        val waveEntry = currentList[position]
        holder.bind(
            waveEntry, *items,
            highlight = highlight.takeIf { it?.first == position },
            yAxisMin = chartMinVal,
            yAxisMax = chartMaxVal
        )
    }

    override fun getItemDate(item: WaveEntry): Long {
        return item.hour.date
    }
}
