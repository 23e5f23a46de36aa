/*
 * Binds one MapDetails to the item layout through its generated data binding, which is created
 * once per holder and reused on every bind.
 */
package com.quavivik.solromex.features.home.map.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.databinding.ItemMapDetailsBinding
import com.quavivik.local.model.MapDetails

class MapDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mBinding: ItemMapDetailsBinding = ItemMapDetailsBinding.bind(itemView)

    fun bind(details: MapDetails) {
        mBinding.details = details
    }
}
