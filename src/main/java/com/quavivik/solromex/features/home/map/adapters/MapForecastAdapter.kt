/*
 * A ListAdapter that diffs Forecast lists off the main thread and binds each entry through
 * MapForecastViewHolder with the device's default time zone id.
 */
package com.quavivik.solromex.features.home.map.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import briridex.nextstack.com.briridex.R
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.solromex.features.home.map.viewHolder.MapForecastViewHolder
import java.util.TimeZone

/**
 * The forecast row of the map sheet; times are shown in the device's timezone.
 */
class MapForecastAdapter : ListAdapter<Forecast, MapForecastViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapForecastViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_map_forecast, parent, false)
        return MapForecastViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MapForecastViewHolder, position: Int) {
        // The zone is read at every bind, so a changed device zone shows on rows bound after the
        // change.
        holder.bind(currentList[position], TimeZone.getDefault().id)
    }

    private object DiffCallback : DiffUtil.ItemCallback<Forecast>() {
        /**
         * Entries with the same dt are the same time step; neighbouring 3-hour steps differ by
         * 10800 seconds.
         */
        override fun areItemsTheSame(oldItem: Forecast, newItem: Forecast): Boolean = oldItem.dt == newItem.dt

        override fun areContentsTheSame(oldItem: Forecast, newItem: Forecast): Boolean = oldItem == newItem
    }
}
