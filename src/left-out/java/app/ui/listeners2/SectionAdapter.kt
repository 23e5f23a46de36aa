/*
 * Shows DisplayItem rows in a RecyclerView through ListAdapter, which diffs each submitted list
 * with DIFF_CALLBACK and binds item_section views to the matching items.
 */
package app.ui.listeners2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.holders.SectionViewHolder
import app.items.DisplayItem
import app.ui.dialogs.ChangeStationCallback
import com.quavivik.solromex.R

class SectionAdapter(private val callBack: (DisplayItem) -> Unit) : ListAdapter<DisplayItem, SectionViewHolder>(DIFF_CALLBACK) {
    var onItemClickListener: ChangeStationCallback? = null

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val content = getItem(position)
        holder.bind(content)
        // Both click listeners are set again on every bind, so a recycled holder always reports
        // the item it now shows.
        holder.itemView.setOnClickListener { callBack(content) }
        // The listener is read at click time, so one set after binding still takes effect, and a
        // null listener ignores the tap.
        holder.setOnActionClick { onItemClickListener?.invoke(content) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_section, parent, false)
        return SectionViewHolder(view)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DisplayItem>() {
            // Rows with the same id are treated as one row, and full equality then decides whether
            // it is rebound.
            override fun areItemsTheSame(oldItem: DisplayItem, newItem: DisplayItem): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: DisplayItem, newItem: DisplayItem): Boolean = oldItem == newItem
        }
    }
}
