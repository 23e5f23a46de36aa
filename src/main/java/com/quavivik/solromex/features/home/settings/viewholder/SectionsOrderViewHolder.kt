/*
 * Binds one section type to a tab row layout through data binding.
 */
package com.quavivik.solromex.features.home.settings.viewholder

import androidx.recyclerview.widget.RecyclerView

import briridex.nextstack.com.briridex.databinding.ItemTabBinding

import com.quavivik.solromex.features.details.DetailsTabTypes

class SectionsOrderViewHolder(private val mBinding: ItemTabBinding) :
    RecyclerView.ViewHolder(mBinding.root) {
    fun bind(data: DetailsTabTypes) {
        // Lets the layout's binding expressions fill the row from this value.
        mBinding.data = data
    }
}
