/*
 * Binds one tab of the details section strip. Clicks report the holder's adapter position. Bind
 * reads the selection straight from the bound item, so the adapter has to rebind items to move the
 * highlight.
 */
package com.quavivik.solromex.features.details.viewholder

import android.content.SharedPreferences
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.ItemTabProBinding

import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.util.PremiumUtil

class DetailSectionsViewHolder(
    private val mBinding: ItemTabProBinding,
    private val sharedPreferences: SharedPreferences,
    onTabSelectedEvent: (Int) -> Unit,
) : RecyclerView.ViewHolder(mBinding.root) {

    init {
        itemView.setOnClickListener {
            val pos = bindingAdapterPosition
            // Ignores clicks that arrive while the holder has no adapter position, so the callback
            // never receives NO_POSITION.
            if (pos != RecyclerView.NO_POSITION){
                onTabSelectedEvent(pos)
            }
        }
    }

    fun bind(data: DetailsTabTypes) {
        mBinding.data = data
        // Tabs are matched by id. For example, a WIND tab without premium shows the pro label.
        // With premium, or for any tab other than WAVE and WIND, the label is GONE.
        mBinding.tvTabPro.visibility = if (PremiumUtil.isAppInPremiumState(sharedPreferences)
            || (data.id != DetailsTabTypes.WAVE.id && data.id != DetailsTabTypes.WIND.id)
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mBinding.root.background = if (data.isSelected) {
            ContextCompat.getDrawable(mBinding.root.context, R.drawable.tab_indicator)
        } else {
            null
        }

        mBinding.tvTabTitle.setTextColor(
            ContextCompat.getColor(
                mBinding.root.context,
                if (data.isSelected) R.color.selected_tab_text_color else R.color.mainTextColor
            )
        )
    }

}
