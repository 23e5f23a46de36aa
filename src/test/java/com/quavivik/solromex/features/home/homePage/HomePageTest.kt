package com.quavivik.solromex.features.home.homePage

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.quavivik.solromex.features.home.homePage.adapter.WeatherAdapter
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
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

    /** The nearest stations around the device's position (the location permission granted), closest first; a row opens its details. */
    @Test fun nearestStationsAroundTheDevicesPositionInDistanceOrder() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.768; longitude = -80.132; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        val activity = AppHost.launch().get()
        fun titles(): List<String> {
            val host = activity.supportFragmentManager.fragments.firstOrNull { it is NavHostFragment } as NavHostFragment?
            val home = host?.childFragmentManager?.fragments?.firstOrNull { it is HomePageFragment } as HomePageFragment?
            return (home?.mBinding?.listWeather?.adapter as? WeatherAdapter)?.currentList?.map { it.title }.orEmpty()
        }
        assertTrue(AppHost.waitFor { titles().isNotEmpty() })
        assertEquals(listOf("Miami Harbor Entrance", "White Water - West", "Key West"), titles().take(3))

        // A row opens its station's details
        val list = (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<HomePageFragment>().first().mBinding.listWeather
        val adapter = list.adapter as WeatherAdapter
        adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 1) }.itemView.performClick()
        assertTrue(AppHost.waitFor {
            activity.navController.currentDestination?.id == R.id.detailsFragment && "White Water - West" in AppHost.visibleTexts(activity)
        })
    }
}

