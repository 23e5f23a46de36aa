package app.ui.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionRowBinding
import app.binding.ChipRowBinding
import app.binding.FilterBarBinding
import chips.ChipState
import viewholders.BaseItemViewHolder
import viewholders.CardItemViewHolder
import viewholders.ChipItemViewHolder
import viewholders.TextItemViewHolder
import profilelinks.LinkClickHandler
import profilelinks.ProfileLinkClickHandler

/**
 * A specialized RecyclerView adapter for displaying different types of list items
 * with support for click and long-click interactions.
 */
class ItemListAdapter : ListAdapter<ChipState, RecyclerView.ViewHolder>(ItemDiffCallback) {

    /**
     * Both listeners stay null until set, and clicks that arrive before then are dropped.
     */
    private var clickListener: LinkClickHandler? = null
    private var longClickListener: ProfileLinkClickHandler? = null

    /**
     * Determines the view type based on the item's type id.
     */
    override fun getItemViewType(position: Int): Int {
        // Two specific type ids map to view types 1 and 2, and every other id falls back to 0.
        // These values must match the branches in onCreateViewHolder.
        return when (currentList[position].typeId) {
            2131362572 -> 1
            2131362569 -> 2
            else -> 0
        }
    }

    /**
     * Sets the long-click listener.
     */
    fun setLongClickListener(listener: ProfileLinkClickHandler) {
        longClickListener = listener
    }

    /**
     * Sets the click listener.
     */
    fun setClickListener(listener: LinkClickHandler) {
        clickListener = listener
    }

    /**
     * Binds the item and the one after it, if any, to the holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created in onCreateViewHolder must extend BaseItemViewHolder, or this cast
        // throws.
        val baseHolder = holder as BaseItemViewHolder

        // Route the holder's callbacks back to this adapter's listeners
        baseHolder.itemActionCallback = SearchFragmentCallback(
            target = this,
            type = 0
        )

        // SearchFragmentCallback with type 0 reaches the long-click listener, and
        // ChangeStationCallback with type 0 reaches the click listener. Other types would cast
        // this adapter to an unrelated class.
        baseHolder.itemClickCallback = ChangeStationCallback(
            target = this,
            type = 0
        )

        // The following item is passed as well, or null at the last position.
        baseHolder.bind(
            currentList[position],
            currentList.getOrNull(position + 1)
        )
    }

    /**
     * Creates the appropriate ViewHolder based on the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> CardItemViewHolder(
                ActionRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            2 -> TextItemViewHolder(
                ChipRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> ChipItemViewHolder(
                FilterBarBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    companion object {

        /**
         * Invokes the long click listener for a specific position.
         */
        @JvmStatic
        fun invokeLongClickListener(
            adapter: ItemListAdapter,
            position: Int
        ) {
            // Does nothing if no long-click listener has been set.
            adapter.longClickListener?.invoke(position)
        }

        /**
         * Invokes the click listener for a specific position.
         */
        @JvmStatic
        fun invokeClickListener(
            adapter: ItemListAdapter,
            position: Int
        ) {
            // Does nothing if no click listener has been set.
            adapter.clickListener?.invoke(position)
        }
    }

    /**
     * DiffUtil.ItemCallback implementation for detecting changes in list items.
     */
    private object ItemDiffCallback : DiffUtil.ItemCallback<ChipState>() {
        /**
         * Items sharing a typeId count as the same item. Several items with one typeId therefore
         * cannot be told apart when moves are detected.
         */
        override fun areItemsTheSame(
            oldItem: ChipState,
            newItem: ChipState
        ): Boolean =
            oldItem.typeId == newItem.typeId

        /**
         * Contents are compared with ChipState's equals.
         */
        override fun areContentsTheSame(
            oldItem: ChipState,
            newItem: ChipState
        ): Boolean = oldItem == newItem
    }
}
