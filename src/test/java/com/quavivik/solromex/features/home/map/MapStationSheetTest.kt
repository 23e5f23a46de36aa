package com.quavivik.solromex.features.home.map

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.R
import com.quavivik.solromex.features.home.map.model.clusterItem.StationClusterItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user's tap on the map view at the given screen point. */
internal fun tapMap(map: MapFragment, x: Float, y: Float) {
    val surface = map.childFragmentManager.findFragmentById(R.id.map)!!.requireView()
    val time = SystemClock.uptimeMillis()
    surface.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    surface.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
}

/** A user's tap on a station marker that the map shows (the first one unlike the given station); returns its station. */
private fun tapStation(map: MapFragment, unlike: StationClusterItem? = null): StationClusterItem {
    @Suppress("UNCHECKED_CAST")
    val renderer = map.clusterManager.renderer as DefaultClusterRenderer<StationClusterItem>
    val marker = map.clusterManager.markerCollection.markers.first { renderer.getClusterItem(it) != unlike }
    val point = map.mMap!!.projection.toScreenLocation(marker.position)
    tapMap(map, point.x.toFloat(), point.y - 5f)
    return renderer.getClusterItem(marker)
}

@RunWith(RobolectricTestRunner::class)
class MapStationSheetTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** A tap on a station's marker opens its sheet with the backend's forecast; "see more" opens its details. */
    @Test fun stationTapShowsItsForecastAndSeeMoreOpensDetails() {
        val activity = AppHost.launch().get()
        val map = openMapTab(activity)
        val station = tapStation(map)

        val sheet = map.mBinding.containerBottomSheet
        val forecast = sheet.findViewById<RecyclerView>(R.id.list_forecast)
        assertTrue(AppHost.waitFor { (forecast.adapter?.itemCount ?: 0) > 0 })
        assertEquals(View.VISIBLE, sheet.visibility)
        assertEquals(station.name, sheet.findViewById<TextView>(R.id.label_city).text.toString())
        assertTrue(sheet.findViewById<TextView>(R.id.label_temp).text.isNotEmpty())
        // The name and the temperature lie one under the other
        assertTrue(sheet.findViewById<View>(R.id.label_temp).top >= sheet.findViewById<View>(R.id.label_city).bottom)

        sheet.findViewById<View>(R.id.action_see_more).performClick()
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.detailsFragment })
        assertEquals(station.id, activity.navController.currentBackStackEntry?.arguments?.getString("id"))
    }

    /** Back from a station's details, the map drawn anew holds the stations' markers, and a tap on another opens its sheet. */
    @Test fun stationTapOpensItsSheetAfterReturningFromDetails() {
        val activity = AppHost.launch().get()
        val map = openMapTab(activity)
        val first = tapStation(map)
        val seeMore = map.mBinding.containerBottomSheet.findViewById<View>(R.id.action_see_more)
        assertTrue(AppHost.waitFor { seeMore.isShown })
        seeMore.performClick()
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.detailsFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.waitFor { map.view != null && map.clusterManager.markerCollection.markers.size > 1 })

        val station = tapStation(map, unlike = first)
        val name = map.mBinding.containerBottomSheet.findViewById<TextView>(R.id.label_city)
        assertTrue(AppHost.waitFor { name.text.toString() == station.name })
    }
}
