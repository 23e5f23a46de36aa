package com.quavivik.solromex.features.home.profile.premium

import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.home.map.openMapTab
import com.quavivik.solromex.features.home.profile.ProfileFragmentTest
import com.telriro.premiumhelper.PremiumHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The premium gates not covered by their screens' tests, for a user without premium. */
@RunWith(RobolectricTestRunner::class)
class PremiumGatesTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** The profile's "Remove ads" row asks the premium helper for its paywall. */
    @Test fun removeAdsOpensThePaywall() {
        val activity = AppHost.launch().get()
        val profile = ProfileFragmentTest().openProfile(activity)
        val row = activity.getString(R.string.remove_ads)
        assertTrue(AppHost.waitFor { AppHost.visibleTexts(activity).contains(row) })
        ProfileFragmentTest().menuRow(profile, row).performClick()
        assertEquals("MapFragment", PremiumHelper.getInstance().lastOfferingSource)
    }

    /** A weather layer on the map needs premium: the tap opens the premium screen. */
    @Test fun aMapLayerOpensThePremiumScreen() {
        val activity = AppHost.launch().get()
        val map = openMapTab(activity)
        map.mBinding.itemLayerClouds.performClick()
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.premiumFragment })
    }
}
