/*
 * Shows one day's log entries. Each row is bound with the temperature unit read from
 * PreferencesUtils at bind time and one expanded flag shared by all rows. submitList stores that
 * flag before handing the list to ListAdapter.
 */
package com.quavivik.solromex.features.details.weather.adapter

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import briridex.nextstack.com.briridex.databinding.ItemWeatherFooterLogBinding
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.features.details.weather.model.WeatherBottomData
import com.quavivik.solromex.features.details.weather.viewHolder.WeatherFooterLogViewHolder

class WeatherFooterLogAdapter(
    private val sharedPreferences: SharedPreferences
) : ListAdapter<WeatherBottomData.Log, WeatherFooterLogViewHolder>(WeatherFooterDataLogDiffer) {

    private var expanded = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherFooterLogViewHolder =
        WeatherFooterLogViewHolder(
            itemBinding = ItemWeatherFooterLogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: WeatherFooterLogViewHolder, position: Int) {
        holder.bind(currentList[position], PreferencesUtils.tempType)
        holder.toggleTime(expanded)
    }

    fun submitList(list: List<WeatherBottomData.Log>, expanded: Boolean) {
        this.expanded = expanded
        // After the diff commits, only row 0 is rebound, so submitting an unchanged list with
        // expanded set to true still applies the flag to the first row.
        super.submitList(list) { notifyItemChanged(0) }
    }
}
private object WeatherFooterDataLogDiffer : DiffUtil.ItemCallback<WeatherBottomData.Log>() {
    /**
     * This is an identity check, so an equal Log from a newly built list counts as a different
     * item and the diff removes and reinserts it.
     */
    override fun areItemsTheSame(
        oldItem: WeatherBottomData.Log,
        newItem: WeatherBottomData.Log
    ): Boolean = oldItem === newItem

    override fun areContentsTheSame(
        oldItem: WeatherBottomData.Log,
        newItem: WeatherBottomData.Log
    ): Boolean = oldItem == newItem
}
