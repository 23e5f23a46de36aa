/*
 * Shows search results in a list and passes row taps and favourite-icon taps to the two callbacks
 * given by the caller. setData replaces the whole list. After a favourite tap, the caller reports
 * the outcome through updateFavorite with the same position, which records the new state, clears
 * the item's progress flag and redraws that row.
 */
package com.quavivik.solromex.features.home.homePage.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import com.quavivik.core.hide
import com.quavivik.core.show
import com.quavivik.domain.model.results.search.Data
import com.quavivik.solromex.features.home.homePage.search.viewHolder.SearchViewHolder

class SearchAdapter(
    private val calBack: (Data) -> Unit,
    private val favoriteCallBack: (String?, Boolean?, Int) -> Unit,
    private val isLoggedIn: Boolean
) : RecyclerView.Adapter<SearchViewHolder>() {

    /**
     * The adapter owns this list, and setData refills it by copying. Changes the caller later
     * makes to the list it passed in therefore do not show here.
     */
    private val mItems: MutableList<Data> = ArrayList()

    fun setData(data: List<Data>) {
        mItems.clear()
        mItems.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * If position is out of range, getOrNull yields null and no item changes, but
     * notifyItemChanged still runs for that position.
     */
    fun updateFavorite(isFavorite: Boolean, position: Int) {
        val removeInProgress = {
            (mItems.getOrNull(position))?.also {
                it.isProgress = false
            }
        }

        (mItems.getOrNull(position))?.also {
            it.is_favorite = isFavorite

        }

        removeInProgress.invoke()


        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search, parent, false)
        return SearchViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.bind(mItems[position])
        holder.itemView.setOnClickListener {
            calBack.invoke(mItems[position])
        }
        // The callback receives the favourite state from before the tap, so the receiver decides
        // what to toggle. When logged in, the icon is hidden and the progress bar shown. When
        // logged out, the row's views are left unchanged.
        holder.mBinding.itemImgFavorite.setOnClickListener {
            favoriteCallBack.invoke(
                mItems.getOrNull(position)?.id,
                mItems.getOrNull(position)?.is_favorite,
                position

            )
            if (isLoggedIn) {
                holder.mBinding.itemImgFavorite.hide()
                holder.mBinding.itemProgressBar.show()
            }
        }
    }

    override fun getItemCount(): Int = mItems.size
}
