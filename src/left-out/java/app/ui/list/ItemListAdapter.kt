package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.ForecastItemBinding2
import app.ui.holder.ListItemViewHolder
import app.ui.model.Forecast2

/**
 * Адаптер списка прогнозов.
 *
 * Отвечает за:
 * - Отображение коллекции элементов [Forecast2]
 * - Создание ViewHolder через ViewBinding
 *
 * Использует [ListAdapter] для эффективного обновления данных.
 */
class ItemListAdapter : ListAdapter<Forecast2, ListItemViewHolder>(ItemDiffCallback.instance) {

    /**
     * Создаёт ViewHolder с [ForecastItemBinding2].
     *
     * @param parent Родительский ViewGroup
     * @param viewType Тип представления (не используется, всегда один тип)
     * @return Новый экземпляр [ListItemViewHolder]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        return ListItemViewHolder(
            binding = ForecastItemBinding2.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    /**
     * Привязывает данные элемента списка к ViewHolder.
     *
     * @param holder ViewHolder для заполнения данными
     * @param position Позиция элемента в списке
     */
    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        // Reads from currentList, the list DiffUtil last committed.
        holder.bind(currentList[position])
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<Forecast2>() {
        companion object {
            /**
             * One shared stateless instance serves every adapter.
             */
            val instance = ItemDiffCallback()
        }

        override fun areItemsTheSame(oldItem: Forecast2, newItem: Forecast2): Boolean {
            // Identity check, so an equal but newly created Forecast2 counts as a different item
            // and is removed and reinserted rather than updated.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: Forecast2, newItem: Forecast2): Boolean {
            // Forecast2 equality decides whether a kept item needs to be rebound.
            return oldItem == newItem
        }
    }
}
