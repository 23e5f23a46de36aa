/*
 * Robolectric tests of the Home tab. They cover landing there on start, the premium banner and
 * paywall sources for a user without premium, and the nearest stations ordered by distance from a
 * simulated location. They also cover the favourite heart for signed-in users and guests, and
 * pull-to-refresh. The companion's helpers grant location, simulate a fix, and find the Home
 * fragment, a laid-out row or a station in the adapter. They look things up again on each call, so
 * they return null until Home and its list exist, and other test classes reuse them.
 */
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
import android.os.SystemClock
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.MotionEvent
import android.widget.TextView
import com.quavivik.domain.model.parameters.AddFavoriteBody
import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.results.weather.Data
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.features.home.homePage.search.SearchFragmentTest
import com.quavivik.solromex.features.home.homePage.viewHolder.WeatherViewHolder
import com.quavivik.solromex.main.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }

        /** Grants the location permission and puts the device at [latitude], [longitude] (Miami by default). */
        fun locate(latitude: Double = 25.768, longitude: Double = -80.132) {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            val fix = Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() }
            // The shadow location manager hands this fix to the app as the latest position from
            // the GPS provider.
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        }

        /**
         * Null while the nav host is missing or its primary fragment is not Home, for example
         * after navigating to details.
         */
        fun home(activity: MainActivity): HomePageFragment? =
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?)
                ?.childFragmentManager?.primaryNavigationFragment as? HomePageFragment

        /** The Home list's shown row of the station [title]. */
        fun row(activity: MainActivity, title: String): WeatherViewHolder? = home(activity)?.mBinding?.listWeather?.let { list ->
            (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? WeatherViewHolder }
                .firstOrNull { it.mBinding.data?.title == title }
        }

        /**
         * Searches the adapter's whole list, so unlike row it also finds stations whose rows are
         * not laid out.
         */
        fun station(activity: MainActivity, title: String): Data? =
            (home(activity)?.mBinding?.listWeather?.adapter as? WeatherAdapter)?.currentList?.firstOrNull { it.title == title }
    }

    /** The start lands on the Home tab; a user without premium sees the premium banner. */
    @Test fun startLandsOnHome() {
        val activity = AppHost.launch().get()
        // The wait's result is not asserted here; the next line checks the destination.
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
        assertEquals(R.id.homePageFragment, activity.navController.currentDestination?.id)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val home = host.childFragmentManager.fragments.first { it is HomePageFragment } as HomePageFragment
        assertEquals(View.VISIBLE, home.mBinding.lGetPremium.visibility)
        // A user without premium sees the banner and no PRO label.
        assertEquals(View.GONE, home.mBinding.labelPro.visibility)
    }

    /** Without premium the download button is unavailable and leads to the paywall, as does the banner. */
    @Test fun premiumChecksLeadANonPremiumUserToThePaywall() {
        val activity = AppHost.launch().get()
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val home = host.childFragmentManager.fragments.first { it is HomePageFragment } as HomePageFragment
        home.mBinding.actionDownload.performClick()
        // lastOfferingSource records where the latest paywall offer came from; each entry point
        // reports its own source.
        assertEquals("Home Nearest buoys", PremiumHelper.getInstance().lastOfferingSource)
        home.mBinding.lGetPremium.performClick()
        assertEquals("Home", PremiumHelper.getInstance().lastOfferingSource)
    }

    /** The nearest stations around the device's position (the location permission granted), closest first, each with its forecast; a row opens its details. */
    @Test fun nearestStationsAroundTheDevicesPositionInDistanceOrder() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Same setup as locate with its default position, done inline.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.768; longitude = -80.132; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        val activity = AppHost.launch().get()
        // Rebuilt on every call, so it returns an empty list until Home's adapter has data.
        fun titles(): List<String> {
            val host = activity.supportFragmentManager.fragments.firstOrNull { it is NavHostFragment } as NavHostFragment?
            val home = host?.childFragmentManager?.fragments?.firstOrNull { it is HomePageFragment } as HomePageFragment?
            return (home?.mBinding?.listWeather?.adapter as? WeatherAdapter)?.currentList?.map { it.title }.orEmpty()
        }
        assertTrue(AppHost.waitFor { titles().isNotEmpty() })
        // Only the three closest stations are checked, nearest first.
        assertEquals(listOf("Miami Harbor Entrance", "White Water - West", "Key West"), titles().take(3))
        // each row shows its station's forecast
        assertTrue(AppHost.waitFor { (row(activity, "Miami Harbor Entrance")?.mBinding?.listChildWeather?.childCount ?: 0) > 0 })

        // A row opens its station's details
        val list = (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<HomePageFragment>().first().mBinding.listWeather
        val adapter = list.adapter as WeatherAdapter
        // A holder is made and bound for position 1 outside the list, so the second station's
        // click handler runs without its row being laid out.
        adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 1) }.itemView.performClick()
        assertTrue(AppHost.waitFor {
            // Details must be reached and must show the second station's title.
            activity.navController.currentDestination?.id == R.id.detailsFragment && "White Water - West" in AppHost.visibleTexts(activity)
        })
    }

    /** A signed-in user's heart on a row adds the station to the favourites on the backend, a second tap removes it. */
    @Test fun theHeartOfARowAddsAndRemovesAFavourite() {
        SearchFragmentTest.signIn("home-heart@example.org")
        // Puts the device near Key West so its row is among the nearest.
        locate(24.551, -81.808)
        val activity = AppHost.launch().get()
        assertTrue(AppHost.waitFor { row(activity, "Key West") != null })
        row(activity, "Key West")!!.mBinding.imgFavorite.performClick()
        // Waits for both the station's favourite flag and a heart that is still shown, so the row
        // has been rebound after the change.
        assertTrue(AppHost.waitFor { station(activity, "Key West")?.is_favorite == true && row(activity, "Key West")!!.mBinding.imgFavorite.isShown })
        // The favourites use case is taken from Koin to read the backend's list directly, not
        // through the UI.
        val favorites: BaseUseCase<Any, Flow<com.quavivik.domain.model.results.WeatherData>> = GlobalContext.get().get(named("favorite"))
        assertEquals(listOf("Key West"), runBlocking { favorites(Unit).first() }.data.map { it.title })
        row(activity, "Key West")!!.mBinding.imgFavorite.performClick()
        assertTrue(AppHost.waitFor { station(activity, "Key West")?.is_favorite == false && row(activity, "Key West")!!.mBinding.imgFavorite.isShown })
        // The second tap empties the favourites again.
        assertEquals(emptyList<String>(), runBlocking { favorites(Unit).first() }.data.map { it.title })
    }

    @Test fun aGuestTappingTheHeartIsAskedToLogIn() {
        locate(24.551, -81.808)
        val activity = AppHost.launch().get()
        assertTrue(AppHost.waitFor { row(activity, "Key West") != null })
        row(activity, "Key West")!!.mBinding.imgFavorite.performClick()
        // A guest's tap opens a dialog whose message is the app's login prompt.
        assertTrue(AppHost.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.login_dialog_message), message.text.toString())
    }

    /** Pulling the list down loads the stations again from the backend: a favourite added elsewhere shows. */
    @Test fun pullToRefreshReloadsTheStations() {
        SearchFragmentTest.signIn("home-refresh@example.org")
        locate()
        val activity = AppHost.launch().get()
        assertTrue(AppHost.waitFor { station(activity, "Key West") != null })
        val add: BaseUseCase<AddFavoriteParameter, Flow<Any>> = GlobalContext.get().get(named("add_favorite"))
        // The favourite is added through the use case, bypassing Home, so the shown list can only
        // learn of it by reloading.
        runBlocking { add(AddFavoriteParameter(AddFavoriteBody("64a1c0de2f1b7a0001a10002"))).first() }
        AppHost.waitFor(1_000) { false }
        // After a pause the list still shows the old flag, so Home does not pick up the change by
        // itself.
        assertEquals(false, station(activity, "Key West")?.is_favorite)

        val refresh = home(activity)!!.mBinding.swipeRefreshLayout
        // Sends one touch event at the horizontal centre of the refresh layout, stamped with the
        // current uptime.
        fun touch(action: Int, y: Float) {
            val time = SystemClock.uptimeMillis()
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, action, refresh.width / 2f, y, 0))
        }
        touch(MotionEvent.ACTION_DOWN, 10f)
        // A drag from 10 to 1200 pixels in steps of 40 pulls far enough to start the refresh.
        for (y in 40..1200 step 40) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 1200f)
        // The gesture sets the refreshing state, but the listener has not run yet.
        assertTrue(refresh.isRefreshing)
        // The spinner calls the refresh listener when its animation ends, at a drawn frame; Robolectric draws none.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The reload shows the favourite that was added through the use case.
        assertTrue(AppHost.waitFor { station(activity, "Key West")?.is_favorite == true })
    }
}
