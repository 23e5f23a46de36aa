package com.quavivik.solromex.widgets

import android.app.Application
import androidx.glance.action.actionParametersOf
import androidx.glance.GlanceId
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.details.DetailsFragment
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.widgets.glance.BaseGlanceAppWidget
import com.quavivik.solromex.widgets.glance.WidgetClickActionCallback
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A widget tap: the click callback's intent, then MainActivity started with it as the launcher would. */
@RunWith(RobolectricTestRunner::class)
class WidgetTapTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    @After fun notPremium() = PremiumHelper.getInstance().setPremiumForTest(false)

    private fun tapTideWidget() = runBlocking {
        PreferencesUtils.tideId = "64a1c0de2f1b7a0001a10001"
        WidgetClickActionCallback().onAction(app, object : GlanceId {}, actionParametersOf(BaseGlanceAppWidget.tabKey to DetailsTabTypes.TIDE.tag))
        shadowOf(app).nextStartedActivity
    }

    @Test fun premiumTapOpensThePickedStationsDetails() {
        PremiumHelper.getInstance().setPremiumForTest(true)
        val intent = tapTideWidget()
        assertEquals("details", intent.action)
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
        AppHost.launch(intent)
        assertTrue(AppHost.waitFor { PremiumHelper.getInstance().lastOfferingSource == "Widget" })
    }
}
