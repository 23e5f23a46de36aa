/*
 * Lists ListItem.ListSection rows, binding each with a value read from PreferencesUtils.getTemp()
 * at bind time and with the adapter's current selection mode. submitItems stores the mode before
 * handing the list to ListAdapter, so any row bound after that call sees the new mode.
 */
package app.list

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.TextRowBaseBinding
import app.image.decoder.SubmitCallback
import app.list.holder.SectionViewHolder
import app.list.model.ListItem
import com.quavivik.core.utils.PreferencesUtils

internal class SectionListAdapter(
  sharedPreferences: SharedPreferences,
) : ListAdapter<ListItem.ListSection, SectionViewHolder>(SectionDiffCallback) {

  private var selectionMode: Boolean = false

  fun submitItems(list: List<ListItem.ListSection>, selectionMode: Boolean) {
    this.selectionMode = selectionMode
    submitList(list, SubmitCallback(this, 6))
  }

  override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
    holder.bind(
      currentList[position],
      PreferencesUtils.getTemp()
    )
    holder.setSelectionMode(selectionMode)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
    return SectionViewHolder(
      TextRowBaseBinding.inflateTextRow(
        LayoutInflater.from(parent.context),
        parent
      )
    )
  }

  /**
   * Identity decides sameness, so a new instance equal to an old one counts as a removal plus an
   * insertion, not a kept row; equality then only compares rows that are the same instance.
   */
  private object SectionDiffCallback : DiffUtil.ItemCallback<ListItem.ListSection>() {
    override fun areItemsTheSame(oldItem: ListItem.ListSection, newItem: ListItem.ListSection): Boolean =
      oldItem === newItem

    override fun areContentsTheSame(oldItem: ListItem.ListSection, newItem: ListItem.ListSection): Boolean =
      oldItem == newItem
  }
}
