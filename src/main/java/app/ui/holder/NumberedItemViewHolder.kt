package app.ui.holder

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameItemBinding
import com.quavivik.solromex.features.home.settings.model.OrderItem

/**
 * ViewHolder для элемента списка с нумерацией.
 *
 * Отображает:
 * - Порядковый номер элемента (позиция + 1)
 * - Название элемента
 *
 * Использует [FrameItemBinding] для доступа к UI-элементам.
 */
class NumberedItemViewHolder(
    private val binding: FrameItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Привязывает данные элемента к представлению.
     *
     * @param item Модель данных элемента
     * @param position Позиция элемента в списке (начиная с нуля)
     */
    @SuppressLint("SetTextI18n")
    fun bind(item: OrderItem, position: Int) {
        // The text is built by concatenation, which is why the SetTextI18n lint warning is
        // suppressed.
        binding.apply {
            // Numbering shown is one-based: position 0 shows "1." and position 4 shows "5.".
            subtitleLabel.text = "${position + 1}."
            titleLabel.text = item.name
        }
    }
}
