/*
 * Row holder that binds a PremiumResult into the ItemPremiumBinding layout through its data
 * variable.
 */
package com.quavivik.solromex.features.home.profile.premium.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.databinding.ItemPremiumBinding
import com.quavivik.domain.model.results.PremiumResult

class PremiumViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * rootView walks up the parents; while itemView has no parent, it is itemView itself.
     */
    val mBinding: ItemPremiumBinding = ItemPremiumBinding.bind(itemView.rootView)

    fun bind(premiumResult: PremiumResult) {
        mBinding.data = premiumResult
    }
}
