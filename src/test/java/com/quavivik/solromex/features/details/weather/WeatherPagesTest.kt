/*
 * Robolectric test of the details screen's weather tab with temperatures in Fahrenheit. It waits
 * until the header fragment has one column per day of the header view model's list. It checks that
 * each column's labels are laid out and show the day's maximum and minimum, converted from Kelvin.
 * It then waits for the footer fragment to list one row per entry of the footer view model, and
 * for the first row's nested log list to match that entry's logs. Last, it looks for the first
 * log's temperature among the visible texts.
 */
package com.quavivik.solromex.features.details.weather

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import com.quavivik.core.model.TemperatureUnit
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.details.DetailsPages
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.viewModels.WeatherFooterVM
import com.quavivik.solromex.viewModels.WeatherHeaderVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherPagesTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    /**
     * Closes the details pages after every test, so the next one opens a fresh screen.
     */
    @org.junit.After fun leave() = DetailsPages.close()

    @Test fun weatherTabShowsTheDailyForecastAndTheThreeHourlyList() {
        PreferencesUtils.tempType = TemperatureUnit.Fahrenheit
        val activity = DetailsPages.open(DetailsTabTypes.WEATHER)
        fun days(): LinearLayout? = DetailsPages.page<WeatherHeaderFragment>(activity)?.view?.findViewById(R.id.container_weather_items)
        fun footer(): RecyclerView? = DetailsPages.page<WeatherFooterFragment>(activity)?.view?.findViewById(R.id.recycler_weather_footer)
        val daily = { DetailsPages.viewModel<WeatherHeaderVM>(activity).stationDetails.value?.list.orEmpty() }
        val hourly = { DetailsPages.viewModel<WeatherFooterVM>(activity).stationDetails.value.orEmpty() }
        // Ready only when the header has built exactly one child view per forecast day.
        assertTrue(AppHost.waitFor { daily().isNotEmpty() && days()?.childCount == daily().size })
        // Each day's column shows its highest and lowest temperature in the chosen unit, each with room on screen.
        fun shown(view: View) = view.isShown && view.width > 0 && view.height > 0
        // Children exist before they are measured; a height on the first column's minimum label
        // shows the layout pass has run.
        assertTrue(AppHost.waitFor { days()!!.getChildAt(0).findViewById<View>(R.id.label_temperature_value).height > 0 })
        daily().forEachIndexed { index, day ->
            val column = days()!!.getChildAt(index)
            assertTrue(listOf(R.id.label_date, R.id.label_temperature, R.id.label_temperature_value).all { shown(column.findViewById(it)) })
            // The upper label holds the Kelvin maximum converted to the chosen unit, and the value
            // label below holds the minimum.
            assertEquals(WeatherConverter.tempValueByKelvin(TemperatureUnit.Fahrenheit, day.temp.max!!),
                column.findViewById<TextView>(R.id.label_temperature).text)
            assertEquals(WeatherConverter.tempValueByKelvin(TemperatureUnit.Fahrenheit, day.temp.min!!),
                column.findViewById<TextView>(R.id.label_temperature_value).text)
        }
        // The footer lists one row per day; the first is open on its three-hourly logs.
        assertTrue(AppHost.waitFor { hourly().isNotEmpty() && footer()?.adapter?.itemCount == hourly().size })
        // The first footer row's nested list must carry one item per log of the first entry.
        assertTrue(AppHost.waitFor { (footer()?.findViewHolderForAdapterPosition(0)?.itemView
            ?.findViewById<RecyclerView>(R.id.list_logs)?.adapter?.itemCount ?: 0) == hourly().first().logs.size })
        val firstLog = hourly().first().logs.first()
        val logTexts = AppHost.visibleTexts(activity)
        println("weather: $logTexts")
        // The converted text of the first log is expected among the texts shown on screen.
        assertTrue(WeatherConverter.tempValueByKelvin(TemperatureUnit.Fahrenheit, firstLog.temperature) in logTexts)
    }
}
