/*
 * Shows a list of day rows, each bound with a shown-or-hidden flag kept in a map keyed by the
 * row's value. Each submitList resets that map so only the first day starts shown, then hands the
 * list to ListAdapter, which diffs rows by day number. Rows report toggles through a callback that
 * records the new flag and smooth-scrolls the attached RecyclerView to the row.
 */
package com.quavivik.solromex.features.details.weather.adapter

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.databinding.ItemWeatherFooterBinding
import com.quavivik.solromex.features.details.weather.model.WeatherBottomData
import com.quavivik.solromex.features.details.weather.viewHolder.WeatherFooterViewHolder

class WeatherFooterAdapter(
    private val sharedPreferences: SharedPreferences
) : ListAdapter<WeatherBottomData, WeatherFooterViewHolder>(WeatherFooterDataDiffer) {

    /**
     * Keys use whole-item equality, so two equal items share one flag, and an item missing from
     * the map binds as shown.
     */
    private var visibilityMap: MutableMap<WeatherBottomData, Boolean> = mutableMapOf()

    /**
     * Set on attach so toggle callbacks can scroll; until then it is null and the scroll is
     * skipped.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherFooterViewHolder =
        WeatherFooterViewHolder(
            itemBinding = ItemWeatherFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            sharedPreferences = sharedPreferences
        )

    override fun onBindViewHolder(holder: WeatherFooterViewHolder, position: Int) {
        val data = currentList[position]
        holder.bind(data, visibilityMap[currentList[position]] ?: true)
        // Reassigned on each bind; the position is read when the toggle happens rather than
        // captured here, since the row may have moved after binding.
        holder.onVisibilityChanged = { item, show ->
            visibilityMap[item] = show
            // Scrolls to the row's current adapter position so a toggled row is brought into view.
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                recyclerView?.smoothScrollToPosition(currentPosition)
            }
        }
    }

    override fun submitList(list: List<WeatherBottomData>?) {
        // Runs before the diff so rows bound from the new list read fresh flags; a three-day list
        // gives true, false, false.
        fillVisibilityMap(list)
        super.submitList(list)
    }

    private fun fillVisibilityMap(list: List<WeatherBottomData>?) {
        visibilityMap.clear()
        // Only the first day starts out expanded.
        list?.forEachIndexed { index, it -> visibilityMap[it] = index == 0 }
    }
}
private object WeatherFooterDataDiffer : DiffUtil.ItemCallback<WeatherBottomData>() {
    override fun areItemsTheSame(
        oldItem: WeatherBottomData,
        newItem: WeatherBottomData
    ): Boolean = oldItem.day == newItem.day
    /**
     * The whole item is compared, so a new list with changed logs for an existing day rebinds
     * that row.
     */
    override fun areContentsTheSame(
        oldItem: WeatherBottomData,
        newItem: WeatherBottomData
    ): Boolean = oldItem == newItem
}
