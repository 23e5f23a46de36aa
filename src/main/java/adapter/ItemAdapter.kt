package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.binding.FrameItemBinding
import app.ui.holder.NumberedItemViewHolder
import com.quavivik.solromex.R
import com.quavivik.solromex.features.home.settings.model.OrderItem

/**
 * The rows of an order list (details tabs, bottom tabs): a row is dragged up or down to a new place, and on drop the
 * listener gets the whole list in its new order.
 */
class ItemAdapter : RecyclerView.Adapter<NumberedItemViewHolder>() {
    private val items = mutableListOf<OrderItem>()
    private var onItemsMoved: (List<OrderItem>) -> Unit = {}

    val dragCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            items.add(to, items.removeAt(from))
            notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // The numbers shown depend on the position, so every row is bound again after a drop.
            notifyDataSetChanged()
            onItemsMoved(items.toList())
        }
    }

    private val touchHelper = ItemTouchHelper(dragCallback)

    fun setOnItemsMovedListener(listener: (List<OrderItem>) -> Unit) {
        onItemsMoved = listener
    }

    fun setItems(newItems: List<OrderItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        touchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberedItemViewHolder =
        NumberedItemViewHolder(
            DataBindingUtil.inflate<FrameItemBinding>(LayoutInflater.from(parent.context), R.layout.item_draggable_order, parent, false)
        )

    override fun onBindViewHolder(holder: NumberedItemViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size
}
