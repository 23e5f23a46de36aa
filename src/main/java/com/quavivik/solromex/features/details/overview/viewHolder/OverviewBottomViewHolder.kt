/*
 * Holds one inflated overview row binding; bind assigns the row to the binding's data variable,
 * leaving display to the layout's binding expressions.
 */
package com.quavivik.solromex.features.details.overview.viewHolder

import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.databinding.ItemOverviewBottomBinding
import com.quavivik.solromex.features.details.overview.model.OverviewBottomData

class OverviewBottomViewHolder(
    private val itemBinding: ItemOverviewBottomBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(data: OverviewBottomData) {
        itemBinding.data = data
    }
}
