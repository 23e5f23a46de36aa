/*
 * Shows one entry of an orderable list, numbering it from one and showing its name.
 */
package com.quavivik.solromex.features.home.settings.viewholder

import androidx.recyclerview.widget.RecyclerView

import briridex.nextstack.com.briridex.databinding.ItemDraggableOrderBinding

import com.quavivik.solromex.features.home.settings.model.OrderItem

class DraggableOrderViewHolder(
    val binding: ItemDraggableOrderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: OrderItem, position: Int) {
        // Position 0 is shown as "1.", and position 2 as "3.".
        binding.labelItemOrder.text = "${position+1}."
        binding.labelItemName.text = item.name
    }
}
