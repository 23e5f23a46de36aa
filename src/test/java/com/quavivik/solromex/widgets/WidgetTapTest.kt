/*
 * Places the tide widget for a fixed station, waits until the widget shows the station's name,
 * taps it and checks which activity intent the tap starts, with and without premium. With premium,
 * the intent carries the details action and the tide tab's tag, and launching it reaches
 * DetailsFragment showing the station. Without premium, the action is premium, and launching it
 * leads the paywall to record Widget as its offering source. The backend starts once for the whole
 * class, before any test.
 */
package com.quavivik.solromex.widgets

import android.content.Intent
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.NavHostFragment
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.details.DetailsFragment
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.widgets.tide.TideWidgetReceiver
import com.telriro.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tap on a placed widget: Glance's action broadcast reaches the click callback, whose intent then starts MainActivity as Android would. */
@RunWith(RobolectricTestRunner::class)
class WidgetTapTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /**
     * Runs after each test, so the premium flag set by the premium test does not carry over into
     * the next test.
     */
    @After fun notPremium() = PremiumHelper.getInstance().setPremiumForTest(false)

    /** The tide widget placed on the home screen for a picked station, then tapped once it shows. */
    private fun tapTideWidget(): Intent {
        // Stored before placing, so the widget's first update already has a station to load.
        PreferencesUtils.tideId = "64a1c0de2f1b7a0001a10001"
        PreferencesUtils.tideName = "Miami Harbor Entrance"
        PreferencesUtils.tideLatitude = 25.768f
        PreferencesUtils.tideLongitude = -80.132f
        val widgetId = placeWidget(TideWidgetReceiver::class.java, DpSize(300.dp, 300.dp))
        shownTexts(widgetId) { "Miami Harbor Entrance" in it }
        // The !! fails the test when no activity starts within tapWidget's ten-second wait.
        return tapWidget(widgetId)!!
    }

    @Test fun premiumTapOpensThePickedStationsDetails() {
        PremiumHelper.getInstance().setPremiumForTest(true)
        val intent = tapTideWidget()
        // The action and the tab extra are compared as one list, so a failure shows both values
        // together.
        assertEquals(listOf("details", DetailsTabTypes.TIDE.tag), listOf(intent.action, intent.getStringExtra("navigate_to_detail_tab")))
        val activity = AppHost.launch(intent).get()
        assertTrue(AppHost.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.any { it is DetailsFragment } == true &&
                "Miami Harbor Entrance" in AppHost.visibleTexts(activity)
        })
    }

    @Test fun tapWithoutPremiumOpensThePaywall() {
        val intent = tapTideWidget()
        assertEquals("premium", intent.action)
        // Only the launch is needed here; the assertion reads the offering source the paywall
        // leaves in PremiumHelper.
        AppHost.launch(intent)
        assertTrue(AppHost.waitFor { PremiumHelper.getInstance().lastOfferingSource == "Widget" })
    }
}
