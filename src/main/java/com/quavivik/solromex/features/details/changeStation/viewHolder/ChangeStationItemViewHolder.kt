/*
 * Holds the views of one change-station row and fills them from a ChangeStationListItem, while the
 * favorite-icon click is handed to whatever callback the adapter assigns.
 */
package com.quavivik.solromex.features.details.changeStation.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.ItemSearchChangeStationBinding

import com.quavivik.solromex.features.details.changeStation.model.ChangeStationListItem
import com.quavivik.solromex.util.isDarkMode

class ChangeStationItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Binds through itemView.rootView rather than itemView directly.
     */
    val mBinding = ItemSearchChangeStationBinding.bind(itemView.rootView)

    var onFavoriteClicked: (() -> Unit)? = null

    init {
        // The listener is set once per holder; when onFavoriteClicked is null the click is
        // ignored.
        mBinding.itemImgFavorite.setOnClickListener {
            onFavoriteClicked?.invoke()
        }
    }

    fun bind(data: ChangeStationListItem) {
        mBinding.data = data
        // The favorite icon tint is recomputed on every bind, so it follows the current dark-mode
        // state.
        val imgColor =
            if (itemView.context.isDarkMode) R.color.mainIconColor else R.color.color_blue_H
        itemView.context.getColorStateList(imgColor)
            .also { mBinding.itemImgFavorite.imageTintList = it }
    }
}
