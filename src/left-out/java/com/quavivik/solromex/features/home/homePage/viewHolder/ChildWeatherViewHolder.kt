package com.quavivik.solromex.features.home.homePage.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.databinding.ItemChildWeatherBinding
import com.quavivik.core.model.FormattableMeasureUnit
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.TimeUtils.Companion.formatStringDate
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.solromex.util.setMeasurement

class ChildWeatherViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val mBinding = ItemChildWeatherBinding.bind(itemView.rootView)
    fun bind(forecast: Forecast, timezoneId: String) {
        mBinding.data = forecast
        // The cast assumes getTempType() returns a FormattableMeasureUnit. Any other type throws
        // ClassCastException here.
        mBinding.labelTemp.setMeasurement(
            PreferencesUtils.getTempType() as FormattableMeasureUnit,
            forecast.main.temp
        )
        // dt_txt is parsed as UTC, converted into the station's timezoneId and shown as hours and
        // minutes.
        mBinding.labelTime.text = forecast.dt_txt.formatStringDate(
            TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
            TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
            timeZoneFrom = "Etc/UTC",
            timeZoneTo = timezoneId
        )
    }

}
