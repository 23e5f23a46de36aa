/*
 * Shows a list of detail tabs with one row per DetailsTabTypes entry. Each row is built with the
 * shared preferences and the tab-selected callback, which it receives from the adapter.
 */
package com.quavivik.solromex.features.details.adapter

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.databinding.ItemTabProBinding
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.features.details.viewholder.DetailSectionsViewHolder

class DetailSectionsAdapter(
    private val sharedPreferences: SharedPreferences,
    private val onTabSelectedEvent: (Int) -> Unit
) : RecyclerView.Adapter<DetailSectionsViewHolder>() {

    private val mItems = mutableListOf<DetailsTabTypes>()

    /**
     * Copies the given entries into mItems instead of keeping the caller's list. It then rebinds
     * every row, because no diffing is done.
     */
    fun setData(data: List<DetailsTabTypes>) {
        mItems.clear()
        mItems.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Every holder gets the same preferences and callback, so all tabs report through one
     * onTabSelectedEvent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DetailSectionsViewHolder(
            ItemTabProBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            sharedPreferences,
            onTabSelectedEvent
        )

    override fun onBindViewHolder(holder: DetailSectionsViewHolder, position: Int) {
        holder.bind(mItems[position])
    }

    override fun getItemCount(): Int = mItems.size
}
