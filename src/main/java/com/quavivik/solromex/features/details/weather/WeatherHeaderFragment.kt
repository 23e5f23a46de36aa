/*
 * When it becomes visible, the page logs a view and starts two collectors on the shared
 * WeatherHeaderVM. The stationDetails collector rebuilds the day columns and the chart, while the
 * error collector stops the shimmer and shows the message. renderForecast fills two parallel rows,
 * days and humidities, adding one equally weighted view to each per day so the columns line up.
 * The shimmer keeps running until a non-null forecast arrives or an error comes in.
 */
package com.quavivik.solromex.features.details.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.SimpleTextBinding
import app.binding.WeatherHeaderBinding
import androidx.databinding.DataBindingUtil
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentWeatherHeaderBinding
import com.quavivik.core.base.BaseHeavyFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.PageView
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.core.utils.getMessage
import com.quavivik.core.utils.showWeatherImage
import com.quavivik.domain.model.results.forecast.ForecastDaily
import analytics.AnalyticsEvent
import analytics.Analytics
import com.quavivik.solromex.viewModels.WeatherHeaderVM
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The Weather tab's top page: one column per forecast day (date, weather icon, highest and lowest
 * temperature, humidity) over the chart of the days' lowest and highest temperatures.
 */
class WeatherHeaderFragment :
    BaseHeavyFragment<FragmentWeatherHeaderBinding>(R.layout.fragment_weather_header) {

    /**
     * sharedViewModel takes the activity's instance, so other fragments of the same activity see
     * the same stationDetails and error.
     */
    private val mViewModel: WeatherHeaderVM by sharedViewModel()

    override val currentViewModel: BaseViewModel get() = mViewModel

    override fun onFragmentIsVisible(savedInstanceState: Bundle?) {
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.WEATHER)
        subscribeForDataChanges()
        subscribeForErrors()
    }

    /** Each emission redraws the days and the chart; a null forecast clears them. */
    private fun subscribeForDataChanges() = lifecycleScope.launch {
        mViewModel.stationDetails.collect { forecast ->
            val list = forecast?.list ?: emptyList()
            renderForecast(list)
            // The chart is rebuilt from the same list as the columns, so both always show the same
            // days.
            mBinding.lineChart.data = mViewModel.prepareLineData(requireContext(), list)
            mBinding.lineChart.invalidate()
            // The shimmer runs while no forecast is held and stops once one arrives.
            if (forecast != null) {
                mBinding.containerShimmer.hideShimmer()
            } else {
                mBinding.containerShimmer.showShimmer(true)
            }
        }
    }

    private fun subscribeForErrors() = lifecycleScope.launch {
        // flowWithLifecycle pauses collection while the lifecycle is below STARTED, so no toast is
        // shown while the page is in the background.
        mViewModel.error.flowWithLifecycle(lifecycle).collect { error ->
            error?.let {
                mBinding.containerShimmer.hideShimmer()
                Toast.makeText(requireContext(), it.getMessage(requireContext()), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun renderForecast(list: List<ForecastDaily>) {
        val inflater = LayoutInflater.from(requireContext())
        val days = mBinding.containerWeatherItems
        val humidities = mBinding.containerWeatherItemsHumidity
        // Both rows are emptied first; without this, each emission would append another set of
        // columns.
        days.removeAllViews()
        humidities.removeAllViews()
        // The unit is read on each emission, so a changed setting shows at the next update.
        val tempType = PreferencesUtils.tempType
        list.forEach { day ->
            val item = DataBindingUtil.inflate<WeatherHeaderBinding>(inflater, R.layout.item_weather_header, days, false)
            // dt is in epoch seconds and is multiplied by 1000 into milliseconds, e.g. 1700000000
            // becomes 1700000000000.
            item.title.text = TimeUtils.getFormattedDay(day.dt * 1000)
            // A day without weather entries passes null as the icon id.
            showWeatherImage(item.icon, day.weather.firstOrNull()?.id)
            // Values are in Kelvin and converted to the chosen unit; a missing max or min is shown
            // as the conversion of 0.0.
            item.subtitle.text = WeatherConverter.tempValueByKelvin(tempType, day.temp.max ?: 0.0)
            item.value.text = WeatherConverter.tempValueByKelvin(tempType, day.temp.min ?: 0.0)
            // Zero width with weight 1 splits the row evenly: seven days take a seventh each, and
            // the humidity row gets the same weights so each value sits under its day.
            days.addView(item.root, weightedParams())
            val humidity = DataBindingUtil.inflate<SimpleTextBinding>(inflater, R.layout.item_weather_header_humidity, humidities, false)
            // Humidity 82 shows as 82 followed by the percent symbol resource.
            humidity.title.text = "${day.humidity}${getString(R.string.symbol_percent)}"
            humidities.addView(humidity.root, weightedParams())
        }
    }

    private fun weightedParams() = android.widget.LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
}
