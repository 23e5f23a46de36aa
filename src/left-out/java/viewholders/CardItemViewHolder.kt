/*
 * Binds a ChipState to an action row by setting it as the binding's place, attaching a click
 * listener and then applying group spacing.
 */
package viewholders

import app.binding.ActionRowBinding
import model.ChipState

class CardItemViewHolder(binding: ActionRowBinding) : BaseItemViewHolder<ActionRowBinding>(binding) {
    override fun bind(item: ChipState, next: ChipState?) {
        getBinding().place = item
        getBinding().root.setOnClickListener(CardItemClickListener(this, item))
        applyItemSpacing(item, next)
    }
}
