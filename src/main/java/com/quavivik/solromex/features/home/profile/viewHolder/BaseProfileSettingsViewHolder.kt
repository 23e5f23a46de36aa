/*
 * Base for the profile settings row holders: the shown subclasses bind their data, then call
 * setSeparator. setSeparator sets the row's margins and picks its background from whether the row
 * starts or ends a group. A group starts at a separator item or the list's start and ends before
 * the next separator or at the list's end.
 */
package com.quavivik.solromex.features.home.profile.viewHolder

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R
import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem

abstract class BaseProfileSettingsViewHolder<T : ViewDataBinding>(protected val mBinding: T) :
    RecyclerView.ViewHolder(mBinding.root) {

    /**
     * Both callbacks receive an id. They are lateinit, so they must be set before the first click,
     * or the access throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClicked: (Int) -> Unit
    lateinit var onItemActionClicked: (Int) -> Unit

    abstract fun bind(item: ProfileSettingsItem, nextItem: ProfileSettingsItem?)

    protected fun setSeparator(item: ProfileSettingsItem, nextItem: ProfileSettingsItem?) {
        if (item.hasSeparator) {
            // A separator item opens a new group and gets an 8sdp gap above it. Other rows are
            // reset to zero margins, which also clears values left from a recycled binding.
            mBinding.root.layoutParams = ViewGroup.MarginLayoutParams(mBinding.root.layoutParams).apply {
                setMargins(0, mBinding.root.resources.getDimensionPixelSize(R.dimen._8sdp), 0, 0)
            }
        } else {
            mBinding.root.layoutParams = ViewGroup.MarginLayoutParams(mBinding.root.layoutParams).apply {
                setMargins(0, 0, 0, 0)
            }
        }

        if (nextItem == null) {
            mBinding.root.layoutParams = ViewGroup.MarginLayoutParams(mBinding.root.layoutParams).apply {
                // Keep the current side/top margins and add spacing below the last item
                val current = mBinding.root.layoutParams as? ViewGroup.MarginLayoutParams
                setMargins(
                    current?.leftMargin ?: leftMargin,
                    current?.topMargin ?: topMargin,
                    current?.rightMargin ?: rightMargin,
                    mBinding.root.resources.getDimensionPixelSize(R.dimen._8sdp)
                )
            }
        }

        mBinding.root.setBackgroundResource(
            getBackgroundByNextItem(
                item,
                nextItem,
                bindingAdapterPosition
            )
        )
    }

    private fun getBackgroundByNextItem(
        item: ProfileSettingsItem,
        nextItem: ProfileSettingsItem?,
        position: Int
    ): Int {

        // For example, a group of one row gets all corners rounded. In a group of three, the first
        // row is rounded at the top, the middle one is square and the last is rounded at the
        // bottom.
        return if (position == 0 || item.hasSeparator) {
            if (nextItem == null || nextItem.hasSeparator) {
                briridex.nextstack.com.briridex.R.drawable.bg_rounded_light_grey
            } else {
                briridex.nextstack.com.briridex.R.drawable.bg_top_rounded
            }
        } else {
            if (nextItem == null || nextItem.hasSeparator) {
                briridex.nextstack.com.briridex.R.drawable.bg_bottom_rounded_12
            } else {
                briridex.nextstack.com.briridex.R.drawable.bg_square
            }
        }
    }
}
