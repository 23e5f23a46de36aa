/*
 * Binds hourly wind values to table rows, each drawn as charts by a WindFooterViewHolder.
 * onCreateViewHolder inflates ItemWindBinding for each holder. onBindTableViewHolder takes the
 * hour at the row position, the chart entry lists and the y-axis bounds, and passes them all to
 * the holder. It also passes the highlight pair, but only to the row matching its first element.
 * getItemDate returns each hour's timestamp.
 */
package com.quavivik.solromex.features.details.table.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import briridex.nextstack.com.briridex.databinding.ItemWindBinding

import com.github.mikephil.charting.data.Entry
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.features.details.table.viewholder.WindFooterViewHolder

class WindFooterAdapter : TableAdapter<Hour, WindFooterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WindFooterViewHolder {
        val binding = ItemWindBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WindFooterViewHolder(binding)
    }

    override fun onBindTableViewHolder(
        holder: WindFooterViewHolder,
        items: Array<out List<Entry>>,
        position: Int,
        chartMinVal: Float,
        chartMaxVal: Float
    ) {
        val item = currentList[position]
        // This copies only the array; the entry lists inside it are shared with the caller.
        val charts = items.copyOf()
        // Only the row that owns the highlight receives it
        val highlight = highlight?.let {
            // For example, with highlight (4, 1), row 4 gets the pair and every other row gets
            // null.
            if (it.first == position) highlight else null
        }
        holder.bind(
            item,
            *charts,
            highlight = highlight,
            yAxisMin = chartMinVal,
            yAxisMax = chartMaxVal,
        )
    }

    override fun getItemDate(item: Hour): Long {
        return item.date
    }
}
