/*
 * Starts MainActivity with the extras a push carries, a "Details" destination and a station id,
 * and waits until the station's name is visible and the overview list has rows, then logs the
 * visible texts and saves a screenshot. The local helpers look the fragments up again on every
 * poll, because the details and their overview page do not exist right after launch.
 */
package com.quavivik.solromex.features.details

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.R
import com.quavivik.solromex.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailsFragmentTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    @Test fun pushStartLandsOnTheStationsDetailsWithItsOverviewFromTheBackend() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("destination", "Details").putExtra("station_id", "64a1c0de2f1b7a0001a10001")
        val activity = AppHost.launch(intent).get()
        fun details(): DetailsFragment? = activity.supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<DetailsFragment>()?.firstOrNull()
        // Yields 0 until the details, the overview page, its view, the list and its adapter all
        // exist, so a missing link keeps the wait polling rather than failing.
        fun overviewRows(): Int = details()?.childFragmentManager?.fragments
            ?.filterIsInstance<com.quavivik.solromex.features.details.overview.OverviewBottomFragment>()
            ?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.list_details)?.adapter?.itemCount ?: 0
        // Both the name and at least one overview row must appear in the same poll.
        assertTrue(AppHost.waitFor { "Miami Harbor Entrance" in AppHost.visibleTexts(activity) && overviewRows() > 0 })
        println("details: ${AppHost.visibleTexts(activity)}")
        AppHost.screenshot(activity, "details-overview")
    }
}
