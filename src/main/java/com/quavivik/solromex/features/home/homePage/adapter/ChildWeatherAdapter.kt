/*
 * Holds its own copy of the forecast list and the time zone id given to submitList, and binds each
 * Forecast with that zone through ChildWeatherViewHolder. Each submit replaces the whole list and
 * redraws every row.
 */
package com.quavivik.solromex.features.home.homePage.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.solromex.features.home.homePage.viewHolder.ChildWeatherViewHolder

/**
 * The forecast row of one station; times are shown in the station's time zone.
 */
class ChildWeatherAdapter : RecyclerView.Adapter<ChildWeatherViewHolder>() {

    private val items = mutableListOf<Forecast>()
    /**
     * The default zone id until submitList supplies the station's one.
     */
    private var timezoneId = "Etc/UTC"

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(forecast: List<Forecast>, formTimezone: String) {
        items.clear()
        items.addAll(forecast)
        timezoneId = formTimezone
        // A new zone changes how every row shows its time, so all rows are rebound, not only the
        // changed items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildWeatherViewHolder {
        return ChildWeatherViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_child_weather, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ChildWeatherViewHolder, position: Int) {
        holder.bind(items[position], timezoneId)
    }

    override fun getItemCount(): Int = items.size
}
