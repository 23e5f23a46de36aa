/*
 * Feeds a RecyclerView with OverviewBottomData rows: each row gets a newly inflated item binding
 * wrapped in OverviewBottomViewHolder, and ListAdapter diffs each submitted list with DiffCallback
 * before rebinding changed positions.
 */
package com.quavivik.solromex.features.details.overview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import briridex.nextstack.com.briridex.databinding.ItemOverviewBottomBinding
import com.quavivik.solromex.features.details.overview.model.OverviewBottomData
import com.quavivik.solromex.features.details.overview.viewHolder.OverviewBottomViewHolder

class OverviewBottomAdapter :
    ListAdapter<OverviewBottomData, OverviewBottomViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OverviewBottomViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = ItemOverviewBottomBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return OverviewBottomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OverviewBottomViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    private object DiffCallback : DiffUtil.ItemCallback<OverviewBottomData>() {
        override fun areItemsTheSame(
            oldItem: OverviewBottomData,
            newItem: OverviewBottomData
        ): Boolean {
            // Identity, not equality: an equal but newly created item counts as a different item,
            // so it is removed and reinserted rather than updated in place.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: OverviewBottomData,
            newItem: OverviewBottomData
        ): Boolean {
            return oldItem == newItem
        }
    }
}
