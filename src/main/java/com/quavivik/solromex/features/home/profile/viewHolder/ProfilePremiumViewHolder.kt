/*
 * Binds an action-row item the same way as the invite row: the binding gets the item, a tap
 * reports its id, and setSeparator styles it.
 */
package com.quavivik.solromex.features.home.profile.viewHolder

import app.binding.ActionRowBinding
import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem

class ProfilePremiumViewHolder(binding: ActionRowBinding) :
    BaseProfileSettingsViewHolder<ActionRowBinding>(binding) {

    override fun bind(item: ProfileSettingsItem, nextItem: ProfileSettingsItem?) {
        mBinding.setPlace(item)
        mBinding.root.setOnClickListener {
            this.onItemClicked.invoke(item.id)
        }
        setSeparator(item, nextItem)
    }
}
