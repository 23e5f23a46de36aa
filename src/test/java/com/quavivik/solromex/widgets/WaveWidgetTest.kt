package com.quavivik.solromex.widgets

import android.app.Application
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.widgets.wave.WaveTableWidgetReceiver
import com.quavivik.solromex.widgets.wave.WaveWidgetReceiver
import com.telriro.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The wave and wave table widgets placed on the home screen for a picked station. Without a
 * subscription the premium overlay lies over the data and a tap opens the paywall; a subscriber's
 * widget drops the overlay and a tap opens the station's details on the wave tab.
 */
@RunWith(RobolectricTestRunner::class)
class WaveWidgetTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    @After fun notPremium() = PremiumHelper.getInstance().setPremiumForTest(false)

    @Test fun waveWidgetsShowThePickedStationsWaves() {
        PreferencesUtils.waveId = "5f7488ea0558bffc9f39e183"
        PreferencesUtils.waveName = "White Water - West"
        PreferencesUtils.waveLatitude = 25.232f
        PreferencesUtils.waveLongitude = -80.938f
        val tableId = placeWidget(WaveTableWidgetReceiver::class.java, DpSize(350.dp, 250.dp))
        val nowId = placeWidget(WaveWidgetReceiver::class.java, DpSize(300.dp, 120.dp))
        val (hours, _) = await(WidgetDataReceiver.waveData)
        val helper = WidgetHelper(app)

        // The table: a column of every third hour from an hour ago, one row per value
        val rows = listOf(helper::getWavePeriod, helper::getWaveDirection, helper::getWaveHeight, helper::getSwellHeight, helper::getSwellPeriod)
        val table = shownTexts(tableId) { table -> rows.all { row -> hours.any { row(it) in table } } }
        assertTrue("$table", rows.all { row -> hours.any { row(it) in table } } && "Premium Feature" in table)
        assertEquals("premium", tapWidget(tableId)?.action)

        // Now: the widget shows the station's next hour; in the station's last hour its day has none, and only the overlay shows
        val next = helper.currentWindWaveData(hours)
        val expected = listOfNotNull("White Water - West".takeIf { next != null }, next?.let(helper::getWaveHeight), next?.let(helper::getWavePeriod), "Premium Feature")
        val now = shownTexts(nowId) { it.containsAll(expected) }
        assertTrue("$now", now.containsAll(expected) && (next != null || now == expected))
        assertEquals("premium", tapWidget(nowId)?.action)
        if (next == null) return

        PreferencesUtils.saveSubscription(true)
        PremiumHelper.getInstance().setPremiumForTest(true)
        AppHost.waitFor { WidgetDataReceiver.subscriptionState.value }
        val subscribedId = placeWidget(WaveWidgetReceiver::class.java, DpSize(300.dp, 120.dp))
        val subscribed = shownTexts(subscribedId) { helper.getWaveHeight(next) in it }
        assertTrue("$subscribed", helper.getWaveHeight(next) in subscribed)
        assertFalse("$subscribed", "Premium Feature" in subscribed)
        val tap = tapWidget(subscribedId)
        assertEquals(listOf("details", DetailsTabTypes.WAVE.tag), listOf(tap?.action, tap?.getStringExtra("navigate_to_detail_tab")))
    }
}
