/*
 * Binds one weather station card, including a nested list of that station's forecast entries.
 */
package com.quavivik.solromex.features.home.homePage.viewHolder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.databinding.ItemNearestWeatherBinding
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.model.results.weather.Data
import com.quavivik.solromex.features.home.homePage.adapter.ChildWeatherAdapter

class WeatherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mBinding = ItemNearestWeatherBinding.bind(itemView.rootView)
    /**
     * Each holder creates one child adapter and attaches it once in init, so a rebind only swaps
     * that adapter's list.
     */
    private val childAdapter = ChildWeatherAdapter()

    init {
        mBinding.listChildWeather.adapter = childAdapter
    }

    fun bind(data: Data, forecast: List<Forecast>) {
        mBinding.data = data
        // The station's timezone goes along so each child row shows forecast times in that zone.
        childAdapter.submitList(forecast, formTimezone = data.timezone)
        // The label is shown only when data.custom is true and hidden otherwise, so a recycled
        // card does not keep the previous station's state.
        mBinding.labelCustomStation.isVisible = data.custom
    }


}
