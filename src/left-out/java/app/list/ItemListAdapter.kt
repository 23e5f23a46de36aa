/*
 * Shows ListItem rows, each with its own checked flag held in checkedStates beside the adapter's
 * list. submitList resets the flags so only index 0 is checked, then rebinds every row once the
 * diff is applied. onBindViewHolder reads each row's flag and gives the holder an
 * ItemCheckListener for that position. setItemChecked changes a flag and scrolls, using the
 * RecyclerView stored in onAttachedToRecyclerView.
 */
package app.list

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBaseBinding
import app.list.holder.SelectableItemViewHolder
import app.list.model.ListItem

internal class ItemListAdapter(
  private val preferences: SharedPreferences,
) : ListAdapter<ListItem, SelectableItemViewHolder>(ItemDiffCallback) {

  /**
   * Keyed by the item itself, so two items that are equal as ListItem share one flag.
   */
  private var checkedStates: LinkedHashMap<ListItem, Boolean> = LinkedHashMap()
  private var recyclerView: RecyclerView? = null

  /**
   * Records the flag without notifying, so the row is not rebound here; nothing scrolls before a
   * RecyclerView is attached.
   */
  fun setItemChecked(position: Int, data: ListItem, checked: Boolean) {
    checkedStates[data] = checked
    recyclerView?.smoothScrollToPosition(position)
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    this.recyclerView = recyclerView
  }

  /**
   * An item with no entry in checkedStates is bound as checked.
   */
  override fun onBindViewHolder(holder: SelectableItemViewHolder, position: Int) {
    holder.bind(
      currentList[position],
      checkedStates[currentList[position]] ?: true
    )
    holder.setOnItemCheckedListener(ItemCheckListener(this, position))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableItemViewHolder {
    return SelectableItemViewHolder(
      ListItemBaseBinding.inflateListItem(
        LayoutInflater.from(parent.context),
        parent
      ),
      preferences
    )
  }

  override fun submitList(list: List<ListItem>?) {
    // Only the first item starts out checked
    checkedStates.clear()
    list?.forEachIndexed { index, item ->
      checkedStates[item] = index == 0
    }

    // Once the list is applied every row is bound again, so each shows the reset state and its
    // listener holds the row's new position.
    super.submitList(list) { notifyItemRangeChanged(0, itemCount) }
  }

  /**
   * Both checks compare only id, so a changed item with the same id counts as unchanged; the full
   * rebind after submitList still refreshes it.
   */
  private object ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
      oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
      oldItem.id == newItem.id
  }
}
