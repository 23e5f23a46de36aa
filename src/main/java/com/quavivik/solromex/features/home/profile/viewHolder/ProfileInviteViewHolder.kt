/*
 * Binds a chip-row item: the item goes to the binding, a row tap passes its id to onItemClicked,
 * and setSeparator then applies group margins and background.
 */
package com.quavivik.solromex.features.home.profile.viewHolder

import app.binding.ChipRowBinding
import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem

class ProfileInviteViewHolder(binding: ChipRowBinding) :
    BaseProfileSettingsViewHolder<ChipRowBinding>(binding) {

    override fun bind(item: ProfileSettingsItem, nextItem: ProfileSettingsItem?) {
        mBinding.setPlace(item)
        mBinding.root.setOnClickListener {
            this.onItemClicked.invoke(item.id)
        }
        setSeparator(item, nextItem)
    }
}
