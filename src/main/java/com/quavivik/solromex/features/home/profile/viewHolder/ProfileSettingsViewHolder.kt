/*
 * Binds a settings row in order: the item goes to the binding, the row click is set, then the end
 * icon, group styling and action chips are set. Each action becomes a Chip whose tap sends the
 * action id to onItemActionClicked, separately from the row click.
 */
package com.quavivik.solromex.features.home.profile.viewHolder

import androidx.core.content.res.ResourcesCompat
import app.binding.FilterBarBinding
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.intuit.sdp.R
import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem

class ProfileSettingsViewHolder(binding: FilterBarBinding) :
    BaseProfileSettingsViewHolder<FilterBarBinding>(binding) {

    override fun bind(item: ProfileSettingsItem, nextItem: ProfileSettingsItem?) {
        mBinding.setPlace(item)
        mBinding.root.setOnClickListener {
            this.onItemClicked.invoke(item.id)
        }
        initLogo(item)
        setSeparator(item, nextItem)
        initActions(item)
    }

    private fun initLogo(item: ProfileSettingsItem) {
        // An image of 0 skips the Glide load.
        if (item.image != 0) {
            Glide.with(mBinding.endIcon)
                .load(item.image)
                .into(mBinding.endIcon)
        }
        // The tint is cleared when the item has none, so a tint from a previously bound item does
        // not carry over.
        if (item.imageTint != 0) {
            mBinding.endIcon.imageTintList = ResourcesCompat.getColorStateList(
                mBinding.root.resources,
                item.imageTint,
                null
            )
        } else {
            mBinding.endIcon.imageTintList = null
        }
    }

    private fun initActions(item: ProfileSettingsItem) {
        // Chips are rebuilt on every bind. Without clearing, a recycled holder would add to its
        // previous item's chips.
        mBinding.chipGroup.removeAllViews()
        item.actions.forEach { action ->
            mBinding.chipGroup.addView(
                Chip(
                    itemView.context
                ).apply {
                    text = action.title
                    // A blank title makes an icon-only chip, so the text padding is dropped and
                    // the chip padding is cut to 4sdp on each side.
                    if (action.title.isBlank()) {
                        textStartPadding = 0f
                        textEndPadding = 0f
                        setChipStartPaddingResource(R.dimen._4sdp)
                        setChipEndPaddingResource(R.dimen._4sdp)
                    }
                    ensureAccessibleTouchTarget(0)
                    setChipIconResource(action.image)
                    chipIconTint = ResourcesCompat.getColorStateList(
                        mBinding.root.resources,
                        action.imageTint,
                        null
                    )
                    // The chips act as buttons, so a tap leaves no checked state.
                    isCheckable = false
                    setOnClickListener {
                        this@ProfileSettingsViewHolder.onItemActionClicked.invoke(action.id)
                    }
                })
        }
    }
}
