/*
 * Shows a list of WaveFooter rows, keeps one row highlighted and reports clicks through callback.
 * updateData replaces the whole list. Each bind paints the row whose position equals
 * currentSelectedItem dark grey and the others transparent. A click moves that index and asks for
 * the old and new rows to be rebound.
 */
package com.quavivik.solromex.features.details.wave.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.ItemWaveBinding

import com.quavivik.solromex.features.details.wave.model.WaveFooter
import com.quavivik.solromex.features.details.wave.viewHolder.WaveFooterViewHolder

class WaveFooterAdapter(private val callback: (WaveFooter) -> Unit) :
    RecyclerView.Adapter<WaveFooterViewHolder>() {

    private val items = mutableListOf<WaveFooter>()
    private var selectedIndex: Int = -1
    /**
     * Starts at 0, so the first row is highlighted before any click is made.
     */
    private var currentSelectedItem = 0

    fun updateData(data: List<WaveFooter>) {
        items.clear()
        items.addAll(data)
        // Full refresh: every visible row rebinds and its click listener captures the new
        // position.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaveFooterViewHolder {
        val binding = ItemWaveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WaveFooterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WaveFooterViewHolder, position: Int) {
        holder.onBind(items[position], position)

        holder.itemBinding.containerMain.setBackgroundResource(
            if (position == currentSelectedItem) R.color.dark_grey
            else android.R.color.transparent
        )

        // Uses the position captured at bind time, and the callback runs after the selection has
        // moved.
        holder.itemView.setOnClickListener {
            changeSelectedItem(holder, position)
            callback.invoke(items[position])
        }
    }

    // Marks the clicked row as selected and rebinds both the new and the previous selection
    private fun changeSelectedItem(holder: WaveFooterViewHolder, position: Int) {
        selectedIndex = position
        holder.itemBinding.containerMain.setBackgroundResource(R.color.dark_grey)
        notifyItemChanged(selectedIndex)
        holder.itemBinding.containerMain.setBackgroundResource(android.R.color.transparent)
        notifyItemChanged(currentSelectedItem)
        // notifyItemChanged only schedules rebinds, and this update runs before them, so
        // onBindViewHolder paints the rows from the new index. For example, clicking row 3 while
        // row 0 is selected rebinds row 3 dark grey and row 0 transparent.
        currentSelectedItem = selectedIndex
    }

    override fun getItemCount(): Int = items.size
}
