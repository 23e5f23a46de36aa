package com.quavivik.solromex.features.details.overview

import android.widget.TextView
import briridex.nextstack.com.briridex.R
import com.quavivik.core.model.TemperatureUnit
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.details.DetailsPages
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.viewModels.OverviewTopViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OverviewTopPageTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    @org.junit.After fun leave() = DetailsPages.close()

    @Test fun currentConditionsShowTodaysTemperaturesInTheChosenUnit() {
        PreferencesUtils.tempType = TemperatureUnit.Fahrenheit
        val activity = DetailsPages.open(DetailsTabTypes.OVERVIEW)
        fun label(id: Int) = DetailsPages.page<OverviewTopFragment>(activity)?.view?.findViewById<TextView>(id)?.text?.toString()
        fun today() = DetailsPages.viewModel<OverviewTopViewModel>(activity).weatherResponse.value?.list?.firstOrNull()
        assertTrue(AppHost.waitFor { today() != null && !label(R.id.label_temp).isNullOrEmpty() })
        val temp = today()!!.temp
        assertEquals(WeatherConverter.tempValueByKelvin(TemperatureUnit.Fahrenheit, temp.day!!), label(R.id.label_temp))
        assertEquals(WeatherConverter.tempValueByKelvin(TemperatureUnit.Fahrenheit, temp.min!!), label(R.id.label_min_temp_description))
        assertEquals(WeatherConverter.tempValueByKelvin(TemperatureUnit.Fahrenheit, temp.max!!), label(R.id.label_max_temp_description))
        println("overview top: ${AppHost.visibleTexts(activity)}")
    }
}
