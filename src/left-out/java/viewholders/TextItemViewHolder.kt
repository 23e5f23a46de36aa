/*
 * Binds a ChipState to a chip row by setting it as the binding's place, attaching a click listener
 * and then applying group spacing.
 */
package viewholders

import app.binding.ChipRowBinding
import model.ChipState

class TextItemViewHolder(binding: ChipRowBinding) : BaseItemViewHolder<ChipRowBinding>(binding) {
    override fun bind(item: ChipState, next: ChipState?) {
        getBinding().place = item
        getBinding().root.setOnClickListener(TextItemClickListener(this, item))
        applyItemSpacing(item, next)
    }
}
