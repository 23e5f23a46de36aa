/*
 * Checks the favourites tab against the test backend for a signed-in user, once with two
 * favourites added through the "add_favorite" use case and once with none. openFavorites reaches
 * the tab through the navigation bar from Home. rows reads the view holders of the rows currently
 * attached to the recycler view, so the checks act on what is on screen.
 */
package com.quavivik.solromex.features.home.profile.favorites

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import briridex.nextstack.com.briridex.R
import com.quavivik.domain.model.parameters.AddFavoriteBody
import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.home.homePage.search.SearchFragmentTest
import com.quavivik.solromex.features.home.homePage.viewHolder.WeatherViewHolder
import com.quavivik.solromex.main.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoriteFragmentTest {
    companion object {
        /**
         * Runs once per class, before any activity starts.
         */
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    private fun openFavorites(activity: MainActivity): FavoriteFragment {
        // The navigation bar is tapped only once Home is showing.
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
        activity.findViewById<View>(R.id.navbar_item_favorite).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        AppHost.waitFor { host.childFragmentManager.primaryNavigationFragment is FavoriteFragment }
        return host.childFragmentManager.primaryNavigationFragment as FavoriteFragment
    }

    /**
     * Only attached children are read, so rows off screen are missing; holders of other types are
     * dropped.
     */
    private fun rows(fragment: FavoriteFragment): List<WeatherViewHolder> = fragment.mBinding.recyclerView.let { list ->
        (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? WeatherViewHolder }
    }

    @Test fun theFavouritesTabListsTheUsersFavouritesWithTheirForecastAndDeletesOne() {
        SearchFragmentTest.signIn("fav-tab@example.org")
        val add: BaseUseCase<AddFavoriteParameter, Flow<Any>> = GlobalContext.get().get(named("add_favorite"))
        runBlocking {
            // The favourites are added before the app launches, so the tab's first load already
            // includes them.
            for (id in listOf("64a1c0de2f1b7a0001a10002", "647a8ee1568dac01b5506b29")) add(AddFavoriteParameter(AddFavoriteBody(id))).first()
        }
        val favorites = openFavorites(AppHost.launch().get())
        // Sorted so the check doesn't depend on the list's order.
        val titles = { favorites.weatherAdapter.currentList.map { it.title }.sorted() }
        assertTrue(AppHost.waitFor { titles() == listOf("Charleston Harbor", "Key West") })
        // the first row shows its station's forecast
        assertTrue(AppHost.waitFor { (rows(favorites).first().mBinding.listChildWeather.adapter?.itemCount ?: 0) > 0 })
        // Whichever station is first on screen is the one removed; the expected list below drops
        // its title.
        val deleted = rows(favorites).first().mBinding.data!!.title
        // Tapping the favourite icon on a row removes that station from the favourites.
        rows(favorites).first().mBinding.imgFavorite.performClick()
        assertTrue(AppHost.waitFor { titles() == listOf("Charleston Harbor", "Key West") - deleted })
    }

    /** With no favourites the tab shows its empty view, with no spinner left running and pull-to-refresh on. */
    @Test fun aUserWithNoFavouritesSeesTheEmptyViewAndCanRefresh() {
        SearchFragmentTest.signIn("no-fav@example.org")
        val favorites = openFavorites(AppHost.launch().get())
        assertTrue(AppHost.waitFor { favorites.mBinding.container.visibility == View.VISIBLE })
        // Five seconds, so any refresh started by the first load has time to stop.
        assertTrue(AppHost.waitFor(5_000) { !favorites.mBinding.refreshLayout.isRefreshing && favorites.mBinding.refreshLayout.isEnabled })
    }
}
