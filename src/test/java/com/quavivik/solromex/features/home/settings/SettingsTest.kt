/*
 * Drives the settings screen in a Robolectric activity against a backend started once per class,
 * and checks each choice either in PreferencesUtils or on the screen it affects. The first four
 * tests start from openSettings, which launches the app, waits for Home, navigates to settings and
 * finds the content fragment two child fragment managers deep. The dialog test reaches the same
 * SettingsContentFragment inside SettingsDialogFragment through a global action. Tabs are driven
 * either with select() or by clicking their views, and asynchronous results are awaited with
 * AppHost.waitFor.
 */
package com.quavivik.solromex.features.home.settings

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import adapter.ItemAdapter
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.quavivik.solromex.features.details.DetailsTabTypes
import android.view.View
import com.quavivik.core.model.SpeedUnit
import com.quavivik.core.model.TemperatureUnit
import com.quavivik.core.model.WeatherSource
import com.telriro.premiumhelper.PremiumHelper
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.R
import com.quavivik.solromex.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        /**
         * Runs before any test in the class, so every launch below talks to a backend that is
         * already up.
         */
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }

        /** Starts the app, waits for Home and opens the settings through the graph's action. */
        fun openSettings(): Pair<MainActivity, SettingsContentFragment> {
            val activity = AppHost.launch().get()
            // Navigation starts only once Home is the current destination, so the settings action
            // is taken from the graph state it expects.
            AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
            activity.navController.navigate(R.id.nav_to_settingsFragment)
            var content: SettingsContentFragment? = null
            AppHost.waitFor {
                // The lookup runs again on each poll because the fragments attach asynchronously:
                // NavHostFragment, then its SettingsFragment child, then that fragment's
                // SettingsContentFragment child. Any missing level makes the chain null.
                content = host(activity).childFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull()
                    ?.childFragmentManager?.fragments?.filterIsInstance<SettingsContentFragment>()?.firstOrNull()
                content?.view != null
            }
            // The wait only succeeds once content has a view. If it times out instead, content can
            // still be null, and the !! then fails the test with a NullPointerException.
            return activity to content!!
        }

        /**
         * first throws NoSuchElementException if the activity holds no NavHostFragment.
         */
        fun host(activity: MainActivity): Fragment = activity.supportFragmentManager.fragments.first { it is NavHostFragment }
    }

    /** A unit chosen in the settings is stored, and the station details show their values in it. */
    @Test fun temperatureUnitChangesTheDetailsValues() {
        val (activity, content) = openSettings()
        // Selecting tab 1 of mapTypeTabs stores Fahrenheit as tempType and 1 as tempPosition,
        // which the next two lines check.
        content.mBinding.mapTypeTabs.getTabAt(1)!!.select()
        assertEquals(TemperatureUnit.Fahrenheit, PreferencesUtils.tempType)
        assertEquals(1, PreferencesUtils.tempPosition)
        // The details screen receives a station id and an "Overview" tab in its arguments. The
        // wait then passes as soon as any visible text ends in °F.
        activity.navController.navigate(R.id.nav_to_detailsFragment, bundleOf("id" to "64a1c0de2f1b7a0001a10001", "tab" to "Overview"))
        assertTrue(AppHost.waitFor { AppHost.visibleTexts(activity).any { it.endsWith("°F") } })
    }

    /** The light theme and the data sources are premium: a user without premium reaches the paywall and nothing changes. */
    @Test fun premiumChoicesSendToThePaywallAndStayUnchanged() {
        val (_, content) = openSettings()
        // This tab is clicked through its view rather than with select(). Its outcome is read from
        // the offering source that PremiumHelper recorded.
        content.mBinding.weekTabs.getTabAt(0)!!.view.performClick()
        assertEquals("SettingsContentFragment Tab", PremiumHelper.getInstance().lastOfferingSource)
        // After the click, tab 1 is still the selected tab and the stored mode is still DarkTheme,
        // so the tap did not apply.
        assertEquals(1, content.mBinding.weekTabs.selectedTabPosition)
        assertEquals("DarkTheme", PreferencesUtils.modeName)
        content.mBinding.secondaryTabs.getTabAt(2)!!.view.performClick()
        // A condition that is never true turns this call into a pause, so the source tab's
        // handling can run before the next checks.
        AppHost.waitFor { false }
        // This offering source differs from the theme tab's "SettingsContentFragment Tab", which
        // lets the test tell the two paywall paths apart.
        assertEquals("SettingsContentFragment", PremiumHelper.getInstance().lastOfferingSource)
        assertEquals(WeatherSource.Sg, PreferencesUtils.source)
        // Tab 0 stays selected and the source stays Sg, so choosing tab 2 changed neither.
        assertEquals(0, content.mBinding.secondaryTabs.selectedTabPosition)
    }

    /** The tide datum, 12/24 h, text size and nearest count are stored; the datum's help sheet opens from the screen. */
    @Test fun datumTimeFormatTextSizeAndNearestCountPersist() {
        val (_, content) = openSettings()
        content.mBinding.primaryTabs.getTabAt(1)!!.select()
        assertEquals("MLLW", PreferencesUtils.datum)
        // Clicking backButton opens the help sheet tagged DATUM_FRAGMENT in the content's child
        // fragment manager. The wait needs that sheet's view before its type is checked.
        content.mBinding.backButton.performClick()
        AppHost.waitFor { content.childFragmentManager.findFragmentByTag("DATUM_FRAGMENT")?.view != null }
        assertTrue(content.childFragmentManager.findFragmentByTag("DATUM_FRAGMENT") is DialogFragment)
        content.mBinding.unitTabs.getTabAt(0)!!.select()
        // Tab 0 of unitTabs stores timeFormat as false.
        assertEquals(false, PreferencesUtils.timeFormat)
        content.mBinding.menuButton.performClick()
        // menuButton sets nearestCount to 60, and the clear_button found in the content view then
        // sets it to 50.
        assertEquals(60, PreferencesUtils.nearestCount)
        content.requireView().findViewById<View>(R.id.clear_button).performClick()
        assertEquals(50, PreferencesUtils.nearestCount)
        // Setting progress from code does not call onStopTrackingTouch, so the test builds a
        // FontSizeSeekBarListener and calls it itself. Progress 3 is stored as textSize 3f.
        content.mBinding.zoomSeekBar.progress = 3
        FontSizeSeekBarListener(content).onStopTrackingTouch(content.mBinding.zoomSeekBar)
        assertEquals(3f, PreferencesUtils.textSize)
    }

    /** Dragging a details tab to the top is saved (DataStore) and the station details show their tabs in that order. */
    @Test fun detailsTabOrderChangesTheDetailsTabs() {
        val (activity, content) = openSettings()
        val list = content.mBinding.routesList
        // findViewHolderForAdapterPosition returns null for a position that is not laid out. The
        // wait therefore needs all five items and a bound holder at position 4 before the drag.
        AppHost.waitFor { list.adapter?.itemCount == 5 && list.findViewHolderForAdapterPosition(4) != null }
        val adapter = list.adapter as ItemAdapter
        adapter.dragCallback.onMove(list, list.findViewHolderForAdapterPosition(4)!!, list.findViewHolderForAdapterPosition(0)!!)
        // clearView is what ItemTouchHelper calls when a drag ends. The test then waits for the
        // new order to show up in detailsTypesFlow before opening details.
        adapter.dragCallback.clearView(list, list.findViewHolderForAdapterPosition(0)!!)
        AppHost.waitFor { activity.userViewModel.detailsTypesFlow.value.firstOrNull() == DetailsTabTypes.TIDE }
        activity.navController.navigate(R.id.nav_to_detailsFragment, bundleOf("id" to "64a1c0de2f1b7a0001a10001"))
        // The function reads the text of the first tab's custom view. It returns null until the
        // details TabLayout and its tabs exist, which is why it is polled.
        fun firstTab(): String? = activity.findViewById<TabLayout>(R.id.tab_details_page)?.getTabAt(0)
            ?.customView?.findViewById<TextView>(R.id.textTab)?.text?.toString()
        assertTrue(AppHost.waitFor { firstTab() == "Tide" })
    }

    /** The map's settings dialog (the graph's global action) holds the same settings; its back button closes it. */
    @Test fun settingsDialogChangesTheSpeedUnit() {
        val activity = AppHost.launch().get()
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
        // Opens the dialog through the global action, so no navigation is made from Home first.
        activity.navController.navigate(R.id.action_global_settingsDialog)
        // Both lookups are functions, so each call searches the fragment manager again. Once the
        // dialog is dismissed, dialog() returns null.
        fun dialog() = host(activity).childFragmentManager.fragments.filterIsInstance<SettingsDialogFragment>().firstOrNull()
        fun content() = dialog()?.childFragmentManager?.fragments?.filterIsInstance<SettingsContentFragment>()?.firstOrNull()
        assertTrue(AppHost.waitFor { content()?.view != null })
        // Tab 3 of yearTabs stores Knot as speedType.
        content()!!.mBinding.yearTabs.getTabAt(3)!!.select()
        assertEquals(SpeedUnit.Knot, PreferencesUtils.speedType)
        // action_back belongs to the dialog's window, so it is looked up through requireDialog()
        // and not the fragment's view.
        dialog()!!.requireDialog().findViewById<View>(R.id.action_back).performClick()
        assertTrue(AppHost.waitFor { dialog() == null })
    }
}
