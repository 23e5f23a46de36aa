/*
 * Fills table columns with Hour items for the base TableAdapter, which owns the list, the entries
 * and the scrolling; this subclass uses each item's own date as its timestamp and inflates
 * WindFooterViewHolder views.
 */
package table.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WindFooterBinding
import chart.ChartEntry
import com.quavivik.domain.model.results.wind.Hour
import details.table.viewholder.WindFooterViewHolder

internal class HourTableAdapter : TableAdapter<Hour, WindFooterViewHolder>() {
    override fun getTimestamp(item: Hour): Long = item.date

    override fun bindEntries(
        holder: WindFooterViewHolder,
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WindFooterViewHolder {
        val binding = WindFooterBinding.inflate(LayoutInflater.from(parent.context), parent)
        return WindFooterViewHolder(binding)
    }
}
