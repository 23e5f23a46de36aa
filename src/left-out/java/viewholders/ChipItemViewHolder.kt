/*
 * Binds a filter-bar row. The ChipState becomes the binding's place and row clicks go to
 * onItemClicked. An optional end icon is loaded and tinted, then the chip group is rebuilt with
 * one Chip per tag, whose clicks go to onItemActionClicked.
 */
package viewholders

import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import app.binding.FilterBarBinding
import model.ChipState

class ChipItemViewHolder(binding: FilterBarBinding) : BaseItemViewHolder<FilterBarBinding>(binding) {
    override fun bind(item: ChipState, next: ChipState?) {
        getBinding().place = item
        getBinding().root.setOnClickListener(ChipItemClickListener(this, item))

        // A resource id of 0 means no icon, so Glide is not called.
        if (item.endIconRes() != 0) Glide.with(getBinding().endIcon).asDrawable().load(item.endIconRes()).into(getBinding().endIcon)
        // The tint is cleared when no tint id is given, so a reused holder does not keep an
        // earlier row's tint.
        if (item.endIconTintRes() != 0) getBinding().endIcon.imageTintList = ResourcesCompat.getColorStateList(getBinding().root.resources, item.endIconTintRes(), null)
        else getBinding().endIcon.imageTintList = null

        applyItemSpacing(item, next)
        // Chips from an earlier bind are removed first, because holders are reused and addView
        // would otherwise add to them.
        getBinding().chipGroup.removeAllViews()
        item.tags().forEach { chipItem ->
            Chip(itemView.context).apply {
                text = chipItem.label()
                if (chipItem.label().isBlank()) {
                    y(0f)
                    x(0f)
                    v()
                    s()
                }
                l(0)
                t(chipItem.iconRes())
                u(ResourcesCompat.getColorStateList(getBinding().root.resources, chipItem.colorRes(), null))
                r(false)
                // Each chip gets its own listener carrying its tag, so a chip click reports that
                // tag's action rather than the row payload.
                setOnClickListener(ChipActionClickListener(holder = this@ChipItemViewHolder, chipItem = chipItem))
                getBinding().chipGroup.addView(this)
            }
        }
    }
}
