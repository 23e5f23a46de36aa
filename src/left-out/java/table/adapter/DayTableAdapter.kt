/*
 * Fills table columns with WaveEntry items for the base TableAdapter, which owns the list, the
 * entries and the scrolling; this subclass supplies each item's timestamp from its hour's date and
 * inflates WaveFooterViewHolder views.
 */
package table.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WaveFooterBinding
import app.wave.WaveEntry
import chart.ChartEntry
import details.table.viewholder.WaveFooterViewHolder

internal class DayTableAdapter : TableAdapter<WaveEntry, WaveFooterViewHolder>() {
    override fun getTimestamp(item: WaveEntry): Long = item.hour.date

    override fun bindEntries(
        holder: WaveFooterViewHolder,
        items: Array<List<ChartEntry>>,
        position: Int,
        itemSpacing: Float,
        columnWidth: Float
    ) {
        holder.bind(
            item = currentList[position],
            entries = items,
            range = if (highlightedRange?.first == position) highlightedRange else null,
            itemSpacing = itemSpacing,
            itemWidth = columnWidth
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaveFooterViewHolder {
        val binding = WaveFooterBinding.inflate(LayoutInflater.from(parent.context), parent)
        return WaveFooterViewHolder(binding)
    }
}
