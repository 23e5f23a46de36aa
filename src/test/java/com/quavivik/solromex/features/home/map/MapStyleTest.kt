/*
 * Checks that a map style chosen in the settings is applied to the map that is already open. It
 * compares the map's mapStyleJson with the text of the matching raw resource. The first test picks
 * the dark option on the settings screen. The second sends the MAP_STYLE_CHANGED local broadcast
 * directly after a pause and resume, so the map must still receive it after that lifecycle change.
 */
package com.quavivik.solromex.features.home.map

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.R
import com.quavivik.solromex.features.home.settings.SettingsContentFragment
import com.quavivik.solromex.features.home.settings.SettingsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapStyleTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** The map's settings button opens the settings; a style picked there is laid on the open map. */
    @Test fun aStylePickedInTheSettingsReachesTheMap() {
        val activity = AppHost.launch().get()
        val map = openMapTab(activity)
        fun raw(id: Int) = activity.resources.openRawResource(id).bufferedReader().use { it.readText() }
        // The map opens with the aubergine style, so a later match with the dark style shows a
        // change.
        assertEquals(raw(R.raw.aubergine_map_style), map.mMap!!.mapStyleJson)

        map.mBinding.actionShowSettings.performClick()
        var settings: SettingsContentFragment? = null
        // The settings content lies three fragment managers deep and appears asynchronously, so
        // the lookup runs again on every poll until its view exists.
        assertTrue(AppHost.waitFor {
            settings = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager
                .fragments.filterIsInstance<SettingsDialogFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<SettingsContentFragment>()?.firstOrNull()
            settings?.view != null
        })
        settings!!.mBinding.darkView.performClick()
        val dark = raw(R.raw.dark_map_style)
        assertTrue(AppHost.waitFor { map.mMap!!.mapStyleJson == dark })
    }

    /** After a pause alone (a permission prompt over the app) a picked style still reaches the map. */
    @Test fun aStylePickedAfterAPauseReachesTheMap() {
        val app = AppHost.launch()
        val map = openMapTab(app.get())
        app.pause().resume()
        // The style id is the resource name dark_map_style, the same resource whose text the map's
        // style is compared with below.
        LocalBroadcastManager.getInstance(app.get()).sendBroadcast(Intent("MAP_STYLE_CHANGED").putExtra("MAP_STYLE_ID", "dark_map_style"))
        val dark = app.get().resources.openRawResource(R.raw.dark_map_style).bufferedReader().use { it.readText() }
        assertTrue(AppHost.waitFor { map.mMap!!.mapStyleJson == dark })
    }
}
