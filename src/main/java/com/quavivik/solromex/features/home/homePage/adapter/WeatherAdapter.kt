/*
 * Shows weather station rows in a RecyclerView, pairing each Data item with the forecast list at
 * the same index. updateData submits the new rows and replaces the stored forecasts only in the
 * commit callback, once the new list has been committed. Binding resets the favorite icon and
 * spinner, then wires the clicks: the row and its child list both open details by station id. The
 * favorite icon passes the id and current favorite flag to callBack, and for logged-in users swaps
 * the icon for the spinner until the row is bound again.
 */
package com.quavivik.solromex.features.home.homePage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import briridex.nextstack.com.briridex.R
import com.quavivik.core.hide
import com.quavivik.core.show
import com.quavivik.domain.model.results.WeatherData
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.model.results.weather.Data
import com.quavivik.solromex.features.home.homePage.diffUtils.WeatherItemDiffCallback
import com.quavivik.solromex.features.home.homePage.viewHolder.WeatherViewHolder

class WeatherAdapter(
    private val callBack: (String, Boolean) -> Unit,
    private val details: (stationId: String) -> Unit,
    private val isLoggedIn: Boolean
) : ListAdapter<Data, WeatherViewHolder>(WeatherItemDiffCallback) {

    /**
     * Parallel to the submitted list: the forecasts for the row at position i are at index i.
     */
    private val mForecastItems = mutableListOf<List<Forecast>>()

    fun updateData(items: WeatherData) {
        submitList(items.data) {
            // Clear before adding so that forecasts from the previous list never stay behind when
            // the new one is shorter.
            mForecastItems.clear()
            mForecastItems.addAll(items.forecast)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherViewHolder {
        return WeatherViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_nearest_weather,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: WeatherViewHolder, position: Int) {
        val item = getItem(position)

        // Holders are recycled, so a holder left showing the spinner after an earlier favorite tap
        // is reset here.
        holder.mBinding.imgFavorite.show()
        holder.mBinding.progressBar.hide()

        // With fewer forecast lists than rows, for example 3 rows and 2 lists, the row at position
        // 2 binds with an empty list.
        val children = mForecastItems.getOrNull(position) ?: emptyList()
        holder.bind(item, children)

        holder.mBinding.listChildWeather.setOnClickListener {
            details(item.id)
        }

        holder.mBinding.imgFavorite.setOnClickListener {
            callBack(item.id, item.is_favorite)
            // When not logged in, only callBack runs and the icon stays visible.
            if (isLoggedIn) {
                holder.mBinding.imgFavorite.hide()
                holder.mBinding.progressBar.show()
            }
        }

        holder.itemView.setOnClickListener {
            details(item.id)
        }
    }
}
