/*
 * Checks the overview tab's upper and lower pages against the values held by their view models,
 * with the unit preferences set before the details open. Each test opens the default station's
 * overview through DetailsPages and reads the raw values from view models scoped to the activity.
 * It compares temperatures with labels formatted by WeatherConverter, and pressure and visibility
 * with adapter rows found by their icon. The third test switches the unit in the settings dialog
 * opened from the overflow menu and waits for the label to redraw.
 */
package com.quavivik.solromex.features.details.overview

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import com.quavivik.core.model.DistanceUnit
import com.quavivik.core.model.TemperatureUnit
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.details.DetailsPages
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.features.details.overview.adapter.OverviewBottomAdapter
import com.quavivik.solromex.features.home.settings.SettingsContentFragment
import com.quavivik.solromex.features.home.settings.SettingsDialogFragment
import com.quavivik.solromex.viewModels.OverviewBottomViewModel
import com.quavivik.solromex.viewModels.OverviewTopViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class OverviewTopPageTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    @org.junit.After fun leave() = DetailsPages.close()

    @Test fun currentConditionsShowTodaysTemperaturesInTheChosenUnit() {
        // The unit is set before the details open, so the first bind already uses Fahrenheit.
        PreferencesUtils.tempType = TemperatureUnit.Fahrenheit
        val activity = DetailsPages.open(DetailsTabTypes.OVERVIEW)
        fun label(id: Int) = DetailsPages.page<OverviewTopFragment>(activity)?.view?.findViewById<TextView>(id)?.text?.toString()
        // DetailsPages.viewModel only returns the instance the pages made, so this stays null-safe
        // until the forecast has loaded.
        fun today() = DetailsPages.viewModel<OverviewTopViewModel>(activity).weatherResponse.value?.list?.firstOrNull()
        // Polls until both the data and a non-empty label exist, so the comparisons below do not
        // run against an unfilled view.
        assertTrue(AppHost.waitFor { today() != null && !label(R.id.label_temp).isNullOrEmpty() })
        val temp = today()!!.temp
        // The expected text comes from the same converter the label is compared against, applied
        // to the Kelvin value, and the !! requires day, min and max to be present.
        assertEquals(WeatherConverter.tempValueByKelvin(TemperatureUnit.Fahrenheit, temp.day!!), label(R.id.label_temp))
        assertEquals(WeatherConverter.tempValueByKelvin(TemperatureUnit.Fahrenheit, temp.min!!), label(R.id.label_min_temp_description))
        assertEquals(WeatherConverter.tempValueByKelvin(TemperatureUnit.Fahrenheit, temp.max!!), label(R.id.label_max_temp_description))
        // the pressure row shows the whole hPa, with no grouping mark (1009 hPa, not 1.009 hPa)
        fun pressure() = DetailsPages.viewModel<OverviewBottomViewModel>(activity).weatherResponse.value?.weatherResult?.main?.pressure
        // The row is picked by its pressure icon rather than by position, so a change in row order
        // does not affect the check.
        fun pressureRow() = (DetailsPages.page<OverviewBottomFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.list_details)?.adapter as? OverviewBottomAdapter)
            ?.currentList?.firstOrNull { it.image == R.drawable.ic_pressure }?.value
        assertTrue(AppHost.waitFor { pressure() != null && pressureRow() != null })
        assertEquals("${pressure()} hPa", pressureRow())
        println("overview top: ${AppHost.visibleTexts(activity)}")
    }

    /** The visibility the server gives in metres shows in miles when miles are chosen (10000 m is 6 mi). */
    @Test fun visibilityShowsInTheChosenDistanceUnit() {
        PreferencesUtils.distanceType = DistanceUnit.Mile
        val activity = DetailsPages.open(DetailsTabTypes.OVERVIEW)
        fun metres() = DetailsPages.viewModel<OverviewBottomViewModel>(activity).weatherResponse.value?.weatherResult?.visibility
        fun visibilityRow() = (DetailsPages.page<OverviewBottomFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.list_details)?.adapter as? OverviewBottomAdapter)
            ?.currentList?.firstOrNull { it.image == R.drawable.ic_visibility }?.value
        assertTrue(AppHost.waitFor { metres() != null && visibilityRow() != null })
        // For example, 16093 m divided by 1609.344 is about 10.0, which rounds to 10; only the
        // text before the first space, the number without its unit, is compared.
        assertEquals((metres()!! / 1609.344).roundToInt().toString(), visibilityRow()!!.substringBefore(' '))
    }

    /** A unit chosen in the details' options (the settings dialog over the open details) redraws the overview in it. */
    @Test fun aUnitChosenInTheDetailsOptionsRedrawsTheOverview() {
        // Starting in Celsius makes a switch to Fahrenheit show up as a different label.
        PreferencesUtils.tempType = TemperatureUnit.Celsius
        val activity = DetailsPages.open(DetailsTabTypes.OVERVIEW)
        fun label() = DetailsPages.page<OverviewTopFragment>(activity)?.view?.findViewById<TextView>(R.id.label_temp)?.text?.toString()
        val day = { DetailsPages.viewModel<OverviewTopViewModel>(activity).weatherResponse.value?.list?.firstOrNull()?.temp?.day }
        // The Celsius text is awaited first, so the later Fahrenheit match shows a redraw and not
        // a first bind.
        assertTrue(AppHost.waitFor { day() != null && label() == WeatherConverter.tempValueByKelvin(TemperatureUnit.Celsius, day()!!) })
        DetailsPages.tapMenuItem(activity, R.id.item_station_options)
        // The settings dialog is looked for in the fragment manager that holds the details, not
        // among their children.
        fun dialog() = DetailsPages.details(activity)?.parentFragmentManager?.fragments?.filterIsInstance<SettingsDialogFragment>()?.firstOrNull()
        fun content() = dialog()?.childFragmentManager?.fragments?.filterIsInstance<SettingsContentFragment>()?.firstOrNull()
        assertTrue(AppHost.waitFor { content()?.view != null })
        // Selects the tab at index 1; the final wait expects the label in Fahrenheit afterwards.
        content()!!.mBinding.mapTypeTabs.getTabAt(1)!!.select()
        // The back action closes the dialog, after which the overview is expected to redraw.
        dialog()!!.requireDialog().findViewById<View>(R.id.action_back).performClick()
        assertTrue(AppHost.waitFor { label() == WeatherConverter.tempValueByKelvin(TemperatureUnit.Fahrenheit, day()!!) })
    }
}
