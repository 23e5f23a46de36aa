package com.quavivik.solromex.widgets

import android.app.Application
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.widgets.wind.WindTableWidgetReceiver
import com.quavivik.solromex.widgets.wind.WindWidgetReceiver
import org.junit.BeforeClass
import com.quavivik.solromex.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wind widgets through Android's path: station picked in the preferences, the widget placed on the home screen, Glance's session, a tap. */
@RunWith(RobolectricTestRunner::class)
class WindWidgetTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** As the widget settings screen stores a picked station */
    private fun pickWhiteWaterWest() {
        PreferencesUtils.windId = "5f7488ea0558bffc9f39e183"
        PreferencesUtils.windName = "White Water - West"
        PreferencesUtils.windLatitude = 25.232f
        PreferencesUtils.windLongitude = -80.938f
    }

    @Test fun windWidgetShowsThePickedStationsWindAfterTheUpdateBroadcast() {
        pickWhiteWaterWest()
        val widgetId = placeWidget(WindWidgetReceiver::class.java, DpSize(180.dp, 120.dp))
        val (hours, timeZone) = await(WidgetDataReceiver.windData)
        assertEquals("America/New_York", timeZone)
        val helper = WidgetHelper(app)
        // The widget shows the station's next hour; in the station's last hour its day has none, and only the overlay shows
        val next = helper.currentWindWaveData(hours)
        val speed = next?.let(helper::getWindSpeed)
        assertTrue(speed?.endsWith("m/s") != false)
        val expected = listOfNotNull("White Water - West".takeIf { next != null }, speed, "Premium Feature")
        val shown = shownTexts(widgetId) { it.containsAll(expected) }
        assertTrue("$shown", shown.containsAll(expected) && (next != null || shown == expected))
        // A tap without premium opens the paywall
        assertEquals("premium", tapWidget(widgetId)?.action)
    }

    @Test fun largeWindWidgetShowsTheCompass() {
        pickWhiteWaterWest()
        val widgetId = placeWidget(WindWidgetReceiver::class.java, DpSize(300.dp, 260.dp))
        val shown = shownTexts(widgetId) { "N" in it }
        assertEquals("$shown", listOf("N", "E", "S", "W"), shown.filter { it in listOf("N", "E", "S", "W") })
    }

    @Test fun windTableWidgetShowsThePickedStationsWindRows() {
        pickWhiteWaterWest()
        val widgetId = placeWidget(WindTableWidgetReceiver::class.java, DpSize(350.dp, 250.dp))
        val (hours, _) = await(WidgetDataReceiver.windData)
        val helper = WidgetHelper(app)

        // A column of every third hour from an hour ago; rows of temperature, speed, gust, direction, pressure, humidity
        val rows = listOf(helper::getAirTemperature, helper::getWindSpeed, helper::getWindGust, helper::getWindDirection, helper::getPressure, helper::getHumidity)
        val table = shownTexts(widgetId) { table -> rows.all { row -> hours.any { row(it) in table } } }
        assertTrue("$table", rows.all { row -> hours.any { row(it) in table } } && "Premium Feature" in table)
        assertEquals("premium", tapWidget(widgetId)?.action)
    }
}
