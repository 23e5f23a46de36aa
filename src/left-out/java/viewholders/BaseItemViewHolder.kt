/*
 * Base view holder for list rows bound from ChipState. It gives subclasses their binding and a
 * shared routine that spaces and shapes rows into visual groups. The two callback fields must be
 * assigned before any row is clicked, because the subclasses' click listeners read them and an
 * unset lateinit throws.
 */
package viewholders

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialogs.ChangeStationCallback
import app.ui.dialogs.SearchFragmentCallback
import com.quavivik.solromex.R
import model.ChipState

abstract class BaseItemViewHolder<T : ViewDataBinding>(private val mBinding: T) : RecyclerView.ViewHolder(mBinding.root) {
    lateinit var onItemClicked: ChangeStationCallback
    lateinit var onItemActionClicked: SearchFragmentCallback

    /**
     * next is the following row's state, or null for the last row; the shown subclasses pass both
     * straight to applyItemSpacing.
     */
    abstract fun bind(item: ChipState, next: ChipState?)

    protected fun getBinding(): T {
        return mBinding
    }

    // Sets group margins and the rounded background depending on the item's place in its group.
    protected fun applyItemSpacing(item: ChipState, next: ChipState?) {
        // A group start gets a top margin of item_spacing and other rows get none, so the rows of
        // one group sit flush.
        mBinding.root.layoutParams = ViewGroup.MarginLayoutParams(mBinding.root.layoutParams).apply {
            setMargins(0, if (!item.isGroupStart()) 0 else mBinding.root.resources.getDimensionPixelSize(R.dimen.item_spacing), 0, 0)
        }

        // The last row also gets a bottom margin of item_spacing, keeping the left, top and right
        // margins just set.
        if (next == null) {
            mBinding.root.layoutParams = ViewGroup.MarginLayoutParams(mBinding.root.layoutParams).apply {
                val layoutParams = mBinding.root.layoutParams
                val marginLayoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)
                setMargins(
                    marginLayoutParams?.leftMargin ?: leftMargin,
                    marginLayoutParams?.topMargin ?: topMargin,
                    marginLayoutParams?.rightMargin ?: rightMargin,
                    mBinding.root.resources.getDimensionPixelSize(R.dimen.item_spacing)
                )
            }
        }

        // Position 0 counts as a group start. A start followed by a non-start row gets the top
        // shape, rows between those get the mid shape, and the row before a new group or the end
        // gets the bottom shape. A start with no follower gets single.
        mBinding.root.setBackgroundResource(
            if (bindingAdapterPosition != 0 && !item.isGroupStart()) {
                if (next != null && !next.isGroupStart()) {
                    R.drawable.bg_item_mid_search
                } else {
                    R.drawable.bg_item_bottom_search
                }
            } else {
                if (next != null && !next.isGroupStart()) {
                    R.drawable.bg_item_top_search
                } else {
                    R.drawable.bg_item_single_search
                }
            }
        )
    }
}
