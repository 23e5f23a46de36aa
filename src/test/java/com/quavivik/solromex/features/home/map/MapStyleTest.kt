package com.quavivik.solromex.features.home.map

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
        assertEquals(raw(R.raw.aubergine_map_style), map.mMap!!.mapStyleJson)

        map.mBinding.actionShowSettings.performClick()
        var settings: SettingsContentFragment? = null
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
}
