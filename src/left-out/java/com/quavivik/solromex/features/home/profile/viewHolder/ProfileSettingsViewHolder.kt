package com.quavivik.solromex.features.home.profile.viewHolder

import androidx.core.content.res.ResourcesCompat
import briridex.nextstack.com.briridex.databinding.ItemProfileSettingsBinding
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.intuit.sdp.R
import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem

class ProfileSettingsViewHolder(binding: ItemProfileSettingsBinding) :
    BaseProfileSettingsViewHolder<ItemProfileSettingsBinding>(binding) {

    override fun bind(item: ProfileSettingsItem, nextItem: ProfileSettingsItem?) {
        mBinding.data = item
        mBinding.root.setOnClickListener {
            this.onItemClicked.invoke(item.id)
        }
        // The logo, separator and chips are all re-applied on every bind because the holder is
        // reused for other rows.
        initLogo(item)
        setSeparator(item, nextItem)
        initActions(item)
    }

    private fun initLogo(item: ProfileSettingsItem) {
        if (item.image != 0) {
            Glide.with(mBinding.imgItemIcon)
                .load(item.image)
                .into(mBinding.imgItemIcon)
        }
        // A zero tint clears any tint left over from a previously bound row.
        if (item.imageTint != 0) {
            mBinding.imgItemIcon.imageTintList = ResourcesCompat.getColorStateList(
                mBinding.root.resources,
                item.imageTint,
                null
            )
        } else {
            mBinding.imgItemIcon.imageTintList = null
        }
    }

    private fun initActions(item: ProfileSettingsItem) {
        // The old chips are removed first; otherwise a recycled holder would add this row's
        // actions on top of the previous row's.
        mBinding.actionChipsGroup.removeAllViews()
        item.actions.forEach { action ->
            mBinding.actionChipsGroup.addView(
                Chip(
                    itemView.context
                ).apply {
                    text = action.title
                    // For an icon-only chip, drop the text padding and use a small chip padding,
                    // so the chip shrinks around the icon.
                    if (action.title.isBlank()) {
                        textStartPadding = 0f
                        textEndPadding = 0f
                        setChipStartPaddingResource(R.dimen._4sdp)
                        setChipEndPaddingResource(R.dimen._4sdp)
                    }
                    // With 0, the chip is not padded out to a minimum touch size and stays at its
                    // drawn size.
                    ensureAccessibleTouchTarget(0)
                    setChipIconResource(action.image)
                    chipIconTint = ResourcesCompat.getColorStateList(
                        mBinding.root.resources,
                        action.imageTint,
                        null
                    )
                    isCheckable = false
                    setOnClickListener {
                        // The label qualifier is needed because inside apply, this refers to the
                        // Chip.
                        this@ProfileSettingsViewHolder.onItemActionClicked.invoke(action.id)
                    }
                })
        }
    }
}
