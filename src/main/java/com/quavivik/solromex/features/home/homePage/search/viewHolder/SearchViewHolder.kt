/*
 * Holds one search row's binding and hands it a Data item, leaving the layout's bound expressions
 * to draw the row.
 */
package com.quavivik.solromex.features.home.homePage.search.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.databinding.ItemSearchBinding
import com.quavivik.domain.model.results.search.Data

class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mBinding = ItemSearchBinding.bind(itemView.rootView)
    fun bind(data: Data) {
        mBinding.data = data
    }
}
