/*
 * Fills one forecast row of the map screen. Data binding gets the whole Forecast, then the
 * temperature, local time and weather icon are set on their own views.
 */
package com.quavivik.solromex.features.home.map.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import briridex.nextstack.com.briridex.databinding.ItemMapForecastBinding

import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.TimeUtils.TimeFormat.TIME_FORMAT_MAIN
import com.quavivik.core.utils.TimeUtils.TimeFormat.TIME_FORMAT_MONTH_DAY_TIME
import com.quavivik.core.utils.showWeatherImage
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.solromex.util.setMeasurement

class MapForecastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mBinding: ItemMapForecastBinding = ItemMapForecastBinding.bind(itemView.rootView)

    fun bind(forecast: Forecast, timezoneId: String) {
        mBinding.data = forecast
        // Temperature units follow the saved tempType preference.
        mBinding.labelTemp.setMeasurement(
            PreferencesUtils.tempType,
            forecast.main.temp
        )
        // dt_txt is read as UTC in the main format and shown in the local time of timezoneId.
        mBinding.labelTime.text = TimeUtils.formatStringDate(
            forecast.dt_txt,
            TIME_FORMAT_MAIN,
            TIME_FORMAT_MONTH_DAY_TIME,
            "Etc/UTC",
            timezoneId
        )
        // Only the first weather entry picks the icon, and an empty list throws here.
        showWeatherImage(mBinding.imgForecastIcon, forecast.weather[0].id, true)
    }
}
