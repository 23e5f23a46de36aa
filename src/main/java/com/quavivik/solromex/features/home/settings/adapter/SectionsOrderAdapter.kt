/*
 * Shows a list of DetailsTabTypes in a RecyclerView, one ItemTabBinding row per entry, in list
 * order. setData swaps in a whole new list at once, and binding hands the entry at each position
 * to SectionsOrderViewHolder.
 */
package com.quavivik.solromex.features.home.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.databinding.ItemTabBinding
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.features.home.settings.viewholder.SectionsOrderViewHolder

class SectionsOrderAdapter : RecyclerView.Adapter<SectionsOrderViewHolder>() {
    /**
     * Owned by the adapter; setData copies the caller's entries into it.
     */
    private val mItems: MutableList<DetailsTabTypes> = mutableListOf()

    fun setData(data: List<DetailsTabTypes>) {
        mItems.clear()
        mItems.addAll(data)
        // Without diffing, every row is rebound after each replacement.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SectionsOrderViewHolder {
        // attachToParent is false because the RecyclerView adds the row itself.
        val binding = ItemTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SectionsOrderViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: SectionsOrderViewHolder,
        position: Int,
    ) {
        holder.bind(mItems[position])
    }

    override fun getItemCount(): Int = mItems.size
}
