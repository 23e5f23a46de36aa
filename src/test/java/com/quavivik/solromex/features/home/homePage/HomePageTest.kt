package com.quavivik.solromex.features.home.homePage

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.R
import com.telriro.premiumhelper.PremiumHelper
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** The start lands on the Home tab; a user without premium sees the premium banner. */
    @Test fun startLandsOnHome() {
        val activity = AppHost.launch().get()
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
        assertEquals(R.id.homePageFragment, activity.navController.currentDestination?.id)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val home = host.childFragmentManager.fragments.first { it is HomePageFragment } as HomePageFragment
        assertEquals(View.VISIBLE, home.mBinding.lGetPremium.visibility)
        assertEquals(View.GONE, home.mBinding.labelPro.visibility)
    }

    /** Without premium the download button is unavailable and leads to the paywall, as does the banner. */
    @Test fun premiumChecksLeadANonPremiumUserToThePaywall() {
        val activity = AppHost.launch().get()
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val home = host.childFragmentManager.fragments.first { it is HomePageFragment } as HomePageFragment
        home.mBinding.actionDownload.performClick()
        assertEquals("Home Nearest buoys", PremiumHelper.getInstance().lastOfferingSource)
        home.mBinding.lGetPremium.performClick()
        assertEquals("Home", PremiumHelper.getInstance().lastOfferingSource)
    }
}
