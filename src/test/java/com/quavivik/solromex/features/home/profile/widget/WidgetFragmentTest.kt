/*
 * Checks that the widget settings screen shows the tide and wind station names stored in
 * preferences and that its labels are on screen. It also checks that the tide row opens the search
 * screen for that widget.
 */
package com.quavivik.solromex.features.home.profile.widget

import android.graphics.Rect
import android.view.View
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetFragmentTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** The widget settings show the station stored for each widget; a row leads to the search for that widget. */
    @Test fun widgetSettingsShowTheStoredStations() {
        val activity = AppHost.launch().get()
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
        // Stored before navigating, so the screen reads them when it is created.
        PreferencesUtils.tideName = "Miami Harbor Entrance"
        PreferencesUtils.windName = "Key West"
        activity.navController.navigate(R.id.nav_to_widgetFragment)
        assertTrue(AppHost.waitFor { AppHost.visibleTexts(activity).containsAll(listOf("Miami Harbor Entrance", "Key West")) })
        // The rows' section titles and stations have room on screen under the toolbar.
        for (id in listOf(R.id.label_weather, R.id.label_wind, R.id.label_wind_widget)) {
            // getGlobalVisibleRect returns false while a view is fully hidden or clipped, for
            // example under the toolbar.
            assertTrue(AppHost.waitFor { activity.findViewById<View>(id).getGlobalVisibleRect(Rect()) })
        }
        activity.findViewById<View>(R.id.container_tide).performClick()
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.searchFragment })
        // The search screen is told which widget to update through this argument.
        assertEquals("tide_name", activity.navController.currentBackStackEntry?.arguments?.getString("selectedWidgetName"))
    }
}
