package com.quavivik.solromex.features.home.map

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.R
import com.quavivik.solromex.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Opens the Map tab from the start, as a user would, and returns the tab's fragment once its stations are on the map. */
internal fun openMapTab(activity: MainActivity): MapNavMainFragment {
    AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
    activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navbar_item_map
    fun map(): MapNavMainFragment? = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<MapNavMainFragment>()?.firstOrNull()
    assertTrue(AppHost.waitFor {
        map()?.let { it.mMap != null && it.clusterManager.markerCollection.markers.size + it.clusterManager.clusterMarkerCollection.markers.size > 0 } == true
    })
    return map()!!
}

@RunWith(RobolectricTestRunner::class)
class MapTabTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** The Map tab holds every station the backend lists around the world; the map shows them as markers and clusters. */
    @Test fun mapTabPutsTheBackendsStationsOnTheMap() {
        val activity = AppHost.launch().get()
        val map = openMapTab(activity)
        val items = map.clusterManager.algorithm.items
        // Online, the map's content shows and the offline panel stays hidden
        assertTrue(AppHost.waitFor { map.mBinding.constraintLayout.visibility == View.GONE })
        assertTrue(items.any { it.name == "Miami Harbor Entrance" && !it.custom })
        assertEquals(items.size, items.map { it.id }.toSet().size)
        val clustered = map.clusterManager.clusterMarkerCollection.markers.size
        println("map: ${items.size} stations, ${map.clusterManager.markerCollection.markers.size} markers, $clustered clusters")
        AppHost.screenshot(activity, "map")
    }
}
