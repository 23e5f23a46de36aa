/*
 * Lists wind readings with one row highlighted (the first to start) and passes the tapped row's
 * data to the callback. Backgrounds come from currentSelectedItem at bind time, so a tap only
 * updates that index and requests rebinds.
 */
package com.quavivik.solromex.features.details.wind.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.ItemWindBinding
import com.quavivik.solromex.features.details.wind.models.WindFooter
import com.quavivik.solromex.features.details.wind.viewHolder.WindFooterViewHolder

class WindFooterAdapter(
    private val callback: (WindFooter) -> Unit
) : RecyclerView.Adapter<WindFooterViewHolder>() {
    private val items = mutableListOf<WindFooter>()

    private var selectedIndex: Int = -1
    /**
     * Index of the row painted dark grey; 0 highlights the first item before any tap.
     */
    private var currentSelectedItem: Int = 0

    /**
     * Keeps the current highlight index, so a shorter list may leave no row highlighted.
     */
    fun updateData(data: List<WindFooter>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WindFooterViewHolder {
        val itemBinding = ItemWindBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WindFooterViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: WindFooterViewHolder, position: Int) {
        holder.onBind(items[position], position)
        if (position == currentSelectedItem) {
            holder.itemBinding.containerMain.setBackgroundResource(R.color.dark_grey)
        } else {
            holder.itemBinding.containerMain.setBackgroundResource(android.R.color.transparent)
        }
        // The listener uses the position from this bind to pick the item passed to the callback.
        holder.itemView.setOnClickListener {
            changeSelectedItem(holder, position)
            callback(items[position])
        }
    }

    /**
     * The requested rebinds run after this returns, when currentSelectedItem already holds the
     * tapped index: with row 0 selected, tapping row 3 repaints 3 dark grey and 0 transparent.
     */
    private fun changeSelectedItem(holder: WindFooterViewHolder, position: Int) {
        selectedIndex = position
        holder.itemBinding.containerMain.setBackgroundResource(R.color.dark_grey)
        notifyItemChanged(selectedIndex)
        holder.itemBinding.containerMain.setBackgroundResource(android.R.color.transparent)
        notifyItemChanged(currentSelectedItem)
        currentSelectedItem = selectedIndex
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
