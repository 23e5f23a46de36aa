/*
 * Shows ChangeStationListItem rows in a RecyclerView, inflating item_search_change_station for
 * each. DiffUtil treats rows as the same when their ids match and unchanged when the items are
 * equal. A row click goes to the constructor callback, while a favorite tap goes through the
 * holder to onFavoriteClicked.
 */
package com.quavivik.solromex.features.details.changeStation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import briridex.nextstack.com.briridex.R

import com.quavivik.solromex.features.details.changeStation.model.ChangeStationListItem
import com.quavivik.solromex.features.details.changeStation.viewHolder.ChangeStationItemViewHolder

class ChangeStationListAdapter(
    private val callBack: (ChangeStationListItem) -> Unit
) : ListAdapter<ChangeStationListItem, ChangeStationItemViewHolder>(differ) {

    companion object {
        private val differ = object : DiffUtil.ItemCallback<ChangeStationListItem>() {
            // Matching ids let DiffUtil keep and move the same row instead of removing it and
            // inserting it again.
            override fun areItemsTheSame(
                oldItem: ChangeStationListItem,
                newItem: ChangeStationListItem
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ChangeStationListItem,
                newItem: ChangeStationListItem
            ) = oldItem == newItem
        }
    }

    /**
     * This property is read when the tap happens, so setting it after binding still reaches rows
     * already on screen; while it is null, taps are ignored.
     */
    var onFavoriteClicked: ((item: ChangeStationListItem) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChangeStationItemViewHolder {
        return ChangeStationItemViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.item_search_change_station,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: ChangeStationItemViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
        // Both listeners are replaced on every bind, so a recycled holder reports its current
        // item, not the item it showed before.
        holder.itemView.setOnClickListener {
            callBack.invoke(item)
        }
        holder.onFavoriteClicked = {
          onFavoriteClicked?.invoke(item)
        }
    }

}
