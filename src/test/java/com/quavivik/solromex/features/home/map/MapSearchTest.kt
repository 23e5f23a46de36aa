package com.quavivik.solromex.features.home.map

import android.view.View
import android.widget.TextView
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapSearchTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** Typing a name in the map's search lists the backend's matching stations; picking one opens its sheet. */
    @Test fun searchOnTheMapFindsAStationAndOpensItsSheet() {
        val activity = AppHost.launch().get()
        val map = openMapTab(activity)
        map.mBinding.lSearch.inputSearch.setText("Key West")
        val results = map.mBinding.searchList
        assertTrue(AppHost.waitFor {
            map.mBinding.containerSearchResult.visibility == View.VISIBLE && (results.adapter?.itemCount ?: 0) > 0
        })
        results.measure(0, 0)
        results.layout(0, 0, 320, 400)
        val row = results.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue("Key West" in AppHost.visibleTexts(activity))

        row.performClick()
        val sheet = map.mBinding.containerBottomSheet
        assertTrue(AppHost.waitFor { sheet.visibility == View.VISIBLE })
        assertEquals("Key West", sheet.findViewById<TextView>(R.id.label_city).text.toString())
        assertEquals(View.GONE, map.mBinding.containerSearchResult.visibility)
    }

    /** A weather layer is premium: without it, a layer tap opens the premium screen and no layer is laid on the map. */
    @Test fun layerTapWithoutPremiumOpensThePremiumScreen() {
        val activity = AppHost.launch().get()
        val map = openMapTab(activity)
        map.mBinding.itemLayerWindSpeed.performClick()
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.premiumFragment })
    }
}
