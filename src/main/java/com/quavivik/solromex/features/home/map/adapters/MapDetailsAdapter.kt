/*
 * Keeps its own list of MapDetails and shows it in a RecyclerView, inflating an item_map_details
 * row per item and handing the item to MapDetailsViewHolder.bind.
 */
package com.quavivik.solromex.features.home.map.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import com.quavivik.local.model.MapDetails
import com.quavivik.solromex.features.home.map.viewHolder.MapDetailsViewHolder

class MapDetailsAdapter : RecyclerView.Adapter<MapDetailsViewHolder>() {
    private val mItems = mutableListOf<MapDetails>()

    /**
     * Copies the given elements into mItems, so later changes to the caller's list don't show
     * until the next call; every row is then redrawn with no diffing.
     */
    fun updateData(data: List<MapDetails>) {
        mItems.clear()
        mItems.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapDetailsViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_map_details, parent, false)
        return MapDetailsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MapDetailsViewHolder, position: Int) {
        holder.bind(mItems[position])
    }

    override fun getItemCount() = mItems.size
}
