/*
 * Keeps its own list of SubscriptionModel and picks the yearly or the regular card layout from
 * each product id. Entries are immutable, so the loader and subscribed flags change by replacing
 * an entry with a copy and notifying the adapter. A tap sets the loader on the tapped product
 * before calling selectedItem, and updateSubscriptionState later marks one product as subscribed
 * and clears every loader.
 */
package com.quavivik.solromex.features.home.profile.premium.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.databinding.ItemSubscriptionBinding
import briridex.nextstack.com.briridex.databinding.ItemSubscriptionYearlyBinding
import com.quavivik.solromex.features.home.profile.premium.model.SubscriptionModel
import com.quavivik.solromex.features.home.profile.premium.model.SubscriptionType
import com.quavivik.solromex.features.home.profile.premium.viewHolder.SubscriptionBaseViewHolder
import com.quavivik.solromex.features.home.profile.premium.viewHolder.SubscriptionViewHolder
import com.quavivik.solromex.features.home.profile.premium.viewHolder.YearlySubscriptionViewHolder

/**
 * The store's subscriptions, the yearly one on its own card. A tap shows the card's loader and
 * hands the subscription to selectedItem.
 */
class SubscriptionAdapter(
    private val selectedItem: (SubscriptionModel) -> Unit
) : RecyclerView.Adapter<SubscriptionBaseViewHolder<*>>() {

    private val mItems = mutableListOf<SubscriptionModel>()

    fun updateData(data: List<SubscriptionModel>) {
        mItems.clear()
        mItems.addAll(data)
        notifyDataSetChanged()
    }

    fun updateSubscriptionLoader(productId: String, isLoader: Boolean) {
        // Looks up by product id, so an unknown id changes nothing; with duplicate ids only the
        // first entry is updated.
        val index = mItems.indexOfFirst { it.productDetails.productId == productId }
        if (index == -1) return
        mItems[index] = mItems[index].copy(isLoading = isLoader)
        notifyItemChanged(index)
    }

    fun updateSubscriptionState(productId: String) {
        mItems.forEachIndexed { index, item ->
            mItems[index] = item.copy(
                isSubscribed = item.productDetails.productId == productId,
                isLoading = false
            )
        }
        // Any entry may have changed, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int =
        if (SubscriptionType.fromProductId(mItems[position].productDetails.productId) == SubscriptionType.Yearly) {
            TYPE_YEARLY
        } else {
            TYPE_OTHER
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionBaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_YEARLY) {
            YearlySubscriptionViewHolder(ItemSubscriptionYearlyBinding.inflate(inflater, parent, false))
        } else {
            SubscriptionViewHolder(ItemSubscriptionBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: SubscriptionBaseViewHolder<*>, position: Int) {
        val item = mItems[position]
        holder.bind(item)
        // The listener captures the item of this bind; after updateData, the row is rebound and
        // gets the new item.
        holder.itemView.setOnClickListener {
            // The loader is set first so the card shows it before selectedItem runs.
            updateSubscriptionLoader(item.productDetails.productId, isLoader = true)
            selectedItem(item)
        }
    }

    override fun getItemCount(): Int = mItems.size

    private companion object {
        const val TYPE_YEARLY = 0
        const val TYPE_OTHER = 1
    }
}
