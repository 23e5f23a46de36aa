/*
 * Shows a list of PremiumResult rows in a RecyclerView. setData swaps in a whole new list and
 * redraws every row. Each bind fills the row through the holder, styles the first row's title
 * larger and bold, and removes the bottom line under the last row only.
 */
package com.quavivik.solromex.features.home.profile.premium.adapter

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import com.quavivik.core.remove
import com.quavivik.domain.model.results.PremiumResult
import com.quavivik.solromex.features.home.profile.premium.viewHolder.PremiumViewHolder

class PremiumAdapter : RecyclerView.Adapter<PremiumViewHolder>() {

    private val mItems = mutableListOf<PremiumResult>()

    /**
     * Clears and refills the list, then redraws everything with notifyDataSetChanged because no
     * per-item diff is computed. Passing an empty list leaves the adapter with no rows.
     */
    fun setData(data: List<PremiumResult>) {
        mItems.clear()
        mItems.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_premium, parent, false)

        return PremiumViewHolder(view)
    }

    override fun onBindViewHolder(holder: PremiumViewHolder, position: Int) {
        holder.bind(mItems[position])
        setTitleStyle(holder, position)

        // Holders are recycled, so the else branch must make the line visible again after an
        // earlier last-row bind removed it. With three items, position 2 loses its line, and the
        // same holder reused at position 0 gets it back.
        if (position == mItems.lastIndex) {
            holder.mBinding.bottomLine.remove()
        } else {
            holder.mBinding.bottomLine.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = mItems.size

    /**
     * Both branches set the typeface and the size, so a recycled holder never keeps the other
     * row's style. getDimension returns pixels, which is why the unit is COMPLEX_UNIT_PX.
     */
    private fun setTitleStyle(holder: PremiumViewHolder, position: Int) {
        if (position != 0) {
            holder.mBinding.labelTitle.setTypeface(null, Typeface.NORMAL)
            holder.mBinding.labelTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                holder.itemView.resources.getDimension(com.intuit.ssp.R.dimen._10ssp)
            )
        } else {
            holder.mBinding.labelTitle.setTypeface(null, Typeface.BOLD)
            holder.mBinding.labelTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                holder.itemView.resources.getDimension(com.intuit.ssp.R.dimen._13ssp)
            )
        }
    }
}
