package com.quavivik.solromex.widgets

import android.app.Application
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.util.updateWaveWidgets
import com.quavivik.solromex.widgets.wave.WaveTableWidget
import com.quavivik.solromex.widgets.wave.WaveWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The wave and wave table widgets after the update broadcast for a picked station. Without a
 * subscription the premium overlay lies over the composed data; a subscriber's widget drops it.
 */
@RunWith(RobolectricTestRunner::class)
class WaveWidgetTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    @Test fun waveWidgetsShowThePickedStationsWaves() {
        PreferencesUtils.waveId = "5f7488ea0558bffc9f39e183"
        PreferencesUtils.waveName = "White Water - West"
        PreferencesUtils.waveLatitude = 25.232f
        PreferencesUtils.waveLongitude = -80.938f
        app.updateWaveWidgets(true)
        val (hours, _) = await(WidgetDataReceiver.waveData)
        val helper = WidgetHelper(app)

        // The table: a column of every third hour from an hour ago, one row per value
        val table = shownTexts(WaveTableWidget(), DpSize(350.dp, 250.dp))
        val rows = listOf(helper::getWavePeriod, helper::getWaveDirection, helper::getWaveHeight, helper::getSwellHeight, helper::getSwellPeriod)
        assertTrue("$table", rows.all { row -> hours.any { row(it) in table } } && "Premium Feature" in table)

        // Now: the widget shows the station's next hour; in the station's last hour its day has none, and only the overlay shows
        val now = shownTexts(WaveWidget(), DpSize(300.dp, 120.dp))
        val next = helper.currentWindWaveData(hours) ?: return assertEquals(listOf("Premium Feature"), now)
        assertTrue("$now", listOf("White Water - West", helper.getWaveHeight(next), helper.getWavePeriod(next), "Premium Feature").all { it in now })

        PreferencesUtils.saveSubscription(true)
        AppHost.waitFor { WidgetDataReceiver.subscriptionState.value }
        val subscribed = shownTexts(WaveWidget(), DpSize(300.dp, 120.dp))
        assertTrue("$subscribed", helper.getWaveHeight(next) in subscribed)
        assertFalse("$subscribed", "Premium Feature" in subscribed)
    }
}
