/*
 * Fills one log row of the weather footer list with a weather icon, a temperature text for the
 * chosen unit and a capitalized description. The time label is formatted inside a coroutine tied
 * to the item view. Its visibility is left to toggleTime, so the caller decides per row whether
 * the time shows.
 */
package com.quavivik.solromex.features.details.weather.viewHolder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.databinding.ItemWeatherFooterLogBinding
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import com.quavivik.core.model.TemperatureUnit
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.core.utils.showWeatherImage
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.weather.model.WeatherBottomData
import com.quavivik.solromex.util.capitalizeWords
import kotlinx.coroutines.launch

class WeatherFooterLogViewHolder(
    private val itemBinding: ItemWeatherFooterLogBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * setTime runs last and writes labelTime from its own coroutine, apart from the three fields
     * set directly above.
     */
    fun bind(log: WeatherBottomData.Log, tempType: TemperatureUnit) {
        val imgWeatherType = itemBinding.imgWeatherType
        showWeatherImage(imgWeatherType, log.weatherId)
        // The converter gets both the selected unit and the raw log temperature, so switching
        // TemperatureUnit only needs a rebind.
        itemBinding.labelTemp.text = WeatherConverter.tempValueByKelvin(tempType, log.temperature)
        itemBinding.labelDescription.text = log.description.capitalizeWords()
        setTime(log)
    }

    /**
     * bind never changes labelTime visibility, so a recycled row keeps whatever was last set here
     * until this is called again.
     */
    fun toggleTime(show: Boolean) {
        itemBinding.labelTime.isVisible = show
    }

    private fun setTime(log: WeatherBottomData.Log) {
        // The scope belongs to itemView, so the formatting work is bound to that view's lifetime
        // rather than to the holder.
        itemView.autoDisposeScope.launch {
            // dateTxt is parsed with the main format as UTC and re-rendered as hours and minutes
            // in the details screen timezone.
            itemBinding.labelTime.text = TimeUtils.formatStringDate(
                log.dateTxt,
                TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
                TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
                "Etc/UTC",
                DetailsTimezoneProvider.timezone
            ).capitalizeWords()
        }
    }

}
