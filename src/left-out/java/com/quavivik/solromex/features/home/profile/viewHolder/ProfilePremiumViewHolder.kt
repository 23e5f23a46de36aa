package com.quavivik.solromex.features.home.profile.viewHolder

import briridex.nextstack.com.briridex.databinding.ItemProfileSettingsPremiumBinding
import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem

class ProfilePremiumViewHolder(binding: ItemProfileSettingsPremiumBinding) :
    BaseProfileSettingsViewHolder<ItemProfileSettingsPremiumBinding>(binding) {

    /**
     * The tap reports item.id. setSeparator runs last so the background reflects the neighbouring
     * rows.
     */
    override fun bind(item: ProfileSettingsItem, nextItem: ProfileSettingsItem?) {
        mBinding.data = item
        mBinding.root.setOnClickListener {
            this.onItemClicked.invoke(item.id)
        }
        setSeparator(item, nextItem)
    }
}
