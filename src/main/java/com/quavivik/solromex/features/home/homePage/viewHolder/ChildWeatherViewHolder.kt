/*
 * Binds one forecast entry into a small row, setting the temperature and time text itself
 * alongside the bound data.
 */
package com.quavivik.solromex.features.home.homePage.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.databinding.ItemChildWeatherBinding
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.domain.model.results.forecast.Forecast

class ChildWeatherViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val mBinding = ItemChildWeatherBinding.bind(itemView.rootView)
    fun bind(forecast: Forecast, timezoneId: String) {
        mBinding.data = forecast
        // The temperature is stored in kelvin and converted to the unit held in
        // PreferencesUtils.tempType.
        mBinding.labelTemp.text = WeatherConverter.tempValueByKelvin(PreferencesUtils.tempType, forecast.main.temp)
        // dt_txt is parsed as UTC in TIME_FORMAT_MAIN and shown as hours and minutes in the
        // timezone the caller passes in.
        mBinding.labelTime.text = TimeUtils.formatStringDate(
            forecast.dt_txt,
            TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
            TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
            fromTimezoneId = "Etc/UTC",
            toTimezoneId = timezoneId
        )
    }

}
