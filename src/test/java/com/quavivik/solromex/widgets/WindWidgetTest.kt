package com.quavivik.solromex.widgets

import android.app.Application
import android.appwidget.AppWidgetManager
import android.widget.FrameLayout
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.util.updateWindWidgets
import com.quavivik.solromex.widgets.wind.WindTableWidget
import com.quavivik.solromex.widgets.wind.WindWidget
import com.quavivik.solromex.widgets.wind.WindWidgetReceiver
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import com.quavivik.solromex.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wind widget through Android's path: station picked in the preferences, update broadcast, Glance session. */
@RunWith(RobolectricTestRunner::class)
class WindWidgetTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    @Test fun windWidgetShowsThePickedStationsWindAfterTheUpdateBroadcast() {
        // As the widget settings screen stores a picked station
        PreferencesUtils.windId = "5f7488ea0558bffc9f39e183"
        PreferencesUtils.windName = "White Water - West"
        PreferencesUtils.windLatitude = 25.232f
        PreferencesUtils.windLongitude = -80.938f
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = manager.createWidget(WindWidgetReceiver::class.java, R.layout.glance_default_loading_layout)

        app.updateWindWidgets(true)
        val (hours, timeZone) = await(WidgetDataReceiver.windData)
        assertEquals("America/New_York", timeZone)
        val helper = WidgetHelper(app)
        assertTrue(widgetId > 0)
        // The widget's composition, as Glance hands it to the launcher
        val views = runBlocking { WindWidget().compose(app, size = DpSize(150.dp, 120.dp)) }
        val shown = texts(views.apply(app, FrameLayout(app)))
        // The widget shows the station's next hour; in the station's last hour its day has none, and only the overlay shows
        val next = helper.currentWindWaveData(hours) ?: return assertEquals(listOf("Premium Feature"), shown)
        val speed = helper.getWindSpeed(next)
        assertTrue(speed.endsWith("m/s"))
        assertTrue("$shown", "White Water - West" in shown && speed in shown)
    }

    @Test fun windTableWidgetShowsThePickedStationsWindRows() {
        PreferencesUtils.windId = "5f7488ea0558bffc9f39e183"
        PreferencesUtils.windName = "White Water - West"
        PreferencesUtils.windLatitude = 25.232f
        PreferencesUtils.windLongitude = -80.938f
        app.updateWindWidgets(true)
        val (hours, _) = await(WidgetDataReceiver.windData)
        val helper = WidgetHelper(app)

        // A column of every third hour from an hour ago; rows of temperature, speed, gust, direction, pressure, humidity
        val table = shownTexts(WindTableWidget(), DpSize(350.dp, 250.dp))
        val rows = listOf(helper::getAirTemperature, helper::getWindSpeed, helper::getWindGust, helper::getWindDirection, helper::getPressure, helper::getHumidity)
        assertTrue("$table", rows.all { row -> hours.any { row(it) in table } })
    }
}
