/*
 * Feeds ProfileSettingsItem rows into a RecyclerView and picks one of three row layouts from each
 * item's id. getItemViewType maps the id to a view type, and onCreateViewHolder turns that type
 * into the matching binding and holder. onBindViewHolder then gives the holder its item, the item
 * after it, and click callbacks that forward to the adapter's two listener properties. List
 * updates are diffed first by id and then by equality.
 */
package com.quavivik.solromex.features.home.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import briridex.nextstack.com.briridex.R
import app.binding.ActionRowBinding
import app.binding.ChipRowBinding
import app.binding.FilterBarBinding
import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem
import com.quavivik.solromex.features.home.profile.viewHolder.BaseProfileSettingsViewHolder
import com.quavivik.solromex.features.home.profile.viewHolder.ProfileInviteViewHolder
import com.quavivik.solromex.features.home.profile.viewHolder.ProfilePremiumViewHolder
import com.quavivik.solromex.features.home.profile.viewHolder.ProfileSettingsViewHolder

class ProfileSettingsAdapter : ListAdapter<ProfileSettingsItem, BaseProfileSettingsViewHolder<*>>(DiffCallback) {

    companion object {
        private const val VIEW_TYPE_DEFAULT = 0
        private const val VIEW_TYPE_PREMIUM = 1
        private const val VIEW_TYPE_INVITE = 2
    }

    var onItemClicked: ((id: Int) -> Unit)? = null
    var onItemActionClicked: ((id: Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseProfileSettingsViewHolder<*> {
        return when (viewType) {
            VIEW_TYPE_PREMIUM -> {
                val binding =
                    ActionRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                ProfilePremiumViewHolder(binding)
            }
            VIEW_TYPE_INVITE -> {
                val binding =
                    ChipRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                ProfileInviteViewHolder(binding)
            }
            else -> {
                val binding =
                    FilterBarBinding.inflate(LayoutInflater.from(parent.context), parent)
                ProfileSettingsViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseProfileSettingsViewHolder<*>, position: Int) {
        // Holders are recycled across positions, so the callbacks are reassigned on every bind.
        // The wrappers read the adapter's listener when a click happens, which means listeners set
        // after binding still take effect, and a null listener drops the click.
        holder.onItemActionClicked = { onItemActionClicked?.invoke(it) }
        holder.onItemClicked = { onItemClicked?.invoke(it) }
        val item = getItem(position)
        // This is the following row, or null at the last position; for example, position 4 of a
        // 5-item list gets null.
        val nextBindingClass = currentList.getOrNull(position + 1)
        holder.bind(item, nextBindingClass)
    }

    override fun getItemViewType(position: Int): Int {
        // Example: an item whose id is R.id.item_profile_invite_friend yields 2, so
        // onCreateViewHolder builds a ProfileInviteViewHolder. Any unmatched id falls back to 0
        // and the plain settings holder.
        return when (getItem(position).id) {
            R.id.item_profile_premium -> {
                VIEW_TYPE_PREMIUM
            }
            R.id.item_profile_invite_friend -> {
                VIEW_TYPE_INVITE
            }
            else -> {
                VIEW_TYPE_DEFAULT
            }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<ProfileSettingsItem>() {
        override fun areItemsTheSame(
            oldItem: ProfileSettingsItem,
            newItem: ProfileSettingsItem,
        ): Boolean {
            // Rows count as the same entry only when their ids match, so a changed id is treated
            // as a removal plus an insertion rather than an update.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ProfileSettingsItem,
            newItem: ProfileSettingsItem,
        ): Boolean {
            // Relies on ProfileSettingsItem's equals; a false result rebinds the row in place.
            return oldItem == newItem
        }
    }
}
