package com.quavivik.solromex.features.home.homePage

import android.view.View
import androidx.lifecycle.ViewModelProvider
import briridex.nextstack.com.briridex.R
import com.android.vending.billing.PlayStoreBillingClient
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.usecase.SavedNearestStationsUseCase
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.home.homePage.adapter.WeatherAdapter
import com.quavivik.solromex.features.home.profile.premium.PremiumScreenTest
import com.quavivik.solromex.features.view.download.DownloadButtonState
import com.quavivik.solromex.viewModels.HomePageViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

/** Its own class (one JVM each): the store stand-in keeps the purchase for the rest of the process. */
@RunWith(RobolectricTestRunner::class)
class HomeOfflineDownloadTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** A user made premium by a paid purchase sees no get-premium banner on Home and taps download: the worker saves the nearest stations on the device and the button goes from out of date to downloaded. */
    @Test fun aPremiumUsersDownloadSavesTheNearestStations() {
        HomePageTest.locate()
        val (activity, premium) = PremiumScreenTest.openPremium()
        PlayStoreBillingClient.payNextPurchaseFlowForTest()
        premium.mBinding.listSubscription.getChildAt(0).performClick()
        assertTrue(AppHost.waitFor { PreferencesUtils.subscription })
        // Home again, as its tab opens it: the new page reads the premium state
        activity.navController.navigate(R.id.homePageFragment)

        val states = mutableListOf<DownloadButtonState>()
        fun state(): DownloadButtonState? = HomePageTest.home(activity)?.takeIf { it.view != null }
            ?.let { ViewModelProvider(it.viewModelStore, object : ViewModelProvider.Factory {})[HomePageViewModel::class.java].downloadButtonState.value }
            ?.also { if (states.lastOrNull() != it) states += it }
        // nothing saved yet: the saved-data check counts no fresh station and calls the data out of date
        val ready = AppHost.waitFor { state() == DownloadButtonState.OutOfDate }
        assertTrue("states $states", ready)
        // the premium helper reads the same store: the get-premium banner goes and the PRO label shows
        assertEquals(View.GONE, HomePageTest.home(activity)!!.mBinding.lGetPremium.visibility)
        assertEquals(View.VISIBLE, HomePageTest.home(activity)!!.mBinding.labelPro.visibility)
        HomePageTest.home(activity)!!.mBinding.actionDownload.performClick()
        val done = AppHost.waitFor(60_000) { state() == DownloadButtonState.Downloaded }
        assertTrue("states $states", done)

        // the reopened Home lists the stations too
        assertTrue(AppHost.waitFor { HomePageTest.station(activity, "Key West") != null })
        val shown = HomePageTest.home(activity)!!.let { home -> (home.mBinding.listWeather.adapter as WeatherAdapter).currentList.map { it.title } }
        val saved: SavedNearestStationsUseCase = GlobalContext.get().get(named("savedNearestStations"))
        val stations = runBlocking { saved(Unit).first() }
        assertEquals(shown.sorted(), stations.map { it.title }.sorted())
        assertTrue(stations.all { it.details.forecast != null })
    }
}
