/*
 * Robolectric tests of station search opened from Home. A private helper taps Home's search
 * button, types a query and waits for rows, and another finds a laid-out row by title. The tests
 * check that matching titles are listed and that a tap opens details with the station's id. They
 * also check the empty-result message and the favourite heart for a signed-in user and for a
 * guest. A last test opens search with a widget argument and checks that the picked station is
 * saved in preferences and Home returns. The companion's signIn registers and logs in through the
 * app's use cases and is used by other test classes too.
 */
package com.quavivik.solromex.features.home.homePage.search

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.home.homePage.HomePageFragment
import com.quavivik.solromex.features.home.homePage.search.adapter.SearchAdapter
import com.quavivik.solromex.features.home.homePage.search.viewHolder.SearchViewHolder
import com.quavivik.solromex.main.MainActivity
import kotlinx.coroutines.flow.Flow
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }

        /** Registers an account on the backend stand-in and signs in through the app's use cases. */
        fun signIn(email: String) = runBlocking {
            val register: BaseUseCase<RegisterParameter, Flow<Any>> = GlobalContext.get().get(named("register"))
            val login: BaseUseCase<LoginParameter, Flow<Any>> = GlobalContext.get().get(named("login"))
            // Registers, then logs in with the same password; first() waits for each flow's first
            // value, so login runs only after registration has finished.
            register(RegisterParameter(email, "Ana Mar", "secret1")).first()
            login(LoginParameter(email, "secret1")).first()
        }
    }

    /** From Home's search button, types [query] and waits for the result rows. */
    private fun search(activity: MainActivity, query: String): RecyclerView {
        // The wait's result is ignored; the cast below fails if Home is not the primary fragment.
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as HomePageFragment).mBinding.actionSearch.performClick()
        AppHost.waitFor { host.childFragmentManager.primaryNavigationFragment is SearchFragment }
        val search = host.childFragmentManager.primaryNavigationFragment as SearchFragment
        // Setting the text is enough to start the search, with no submit action.
        search.mBinding.toolbar.inputSearch.setText(query)
        val list = search.mBinding.listView
        // Waits for the search adapter to be attached and at least one row to be laid out.
        AppHost.waitFor { list.adapter is SearchAdapter && list.childCount > 0 }
        return list
    }

    /**
     * Scans only laid-out children and casts each to SearchViewHolder; first throws if no shown
     * row has that title.
     */
    private fun row(list: RecyclerView, title: String): SearchViewHolder = (0 until list.childCount)
        .map { list.getChildViewHolder(list.getChildAt(it)) as SearchViewHolder }
        .first { it.mBinding.data?.title == title }

    @Test fun typingANameListsTheMatchingStationsAndATapOpensTheDetails() {
        val activity = AppHost.launch().get()
        val list = search(activity, "harbor")
        val texts = AppHost.visibleTexts(activity)
        assertTrue(texts.containsAll(listOf("Boston Harbor", "Charleston Harbor", "Miami Harbor Entrance")))
        // A station without the query in its title is not listed.
        assertTrue("Key West" !in texts)
        // A row shows its code under its title
        val charleston = row(list, "Charleston Harbor").mBinding
        // The code label starts at or below the title's bottom edge, so it sits under the title
        // rather than beside it.
        assertTrue(charleston.labelTitle.height > 0 && charleston.labelCode.top >= charleston.labelTitle.bottom)
        row(list, "Charleston Harbor").itemView.performClick()
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.detailsFragment })
        // Details receives the tapped station's id as its id argument.
        assertEquals("64a1c0de2f1b7a0001a10003", activity.navController.currentBackStackEntry?.arguments?.getString("id"))
    }

    @Test fun aNameThatMatchesNothingSaysSo() {
        val activity = AppHost.launch().get()
        // The list from the first search is kept, and the same view is checked after the query
        // changes.
        val list = search(activity, "harbor")
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
            .primaryNavigationFragment.let { it as SearchFragment }.mBinding.toolbar.inputSearch.setText("no such station")
        // Ready only when the adapter is empty and the no-result string is on screen.
        assertTrue(AppHost.waitFor { list.adapter?.itemCount == 0 && activity.getString(R.string.sorry_no_result_found) in AppHost.visibleTexts(activity) })
    }

    @Test fun theHeartTogglesTheFavouriteOfASignedInUser() {
        signIn("search-fav@example.org")
        val activity = AppHost.launch().get()
        val list = search(activity, "key west")
        row(list, "Key West").mBinding.itemImgFavorite.performClick()
        // The row is looked up again each time, since the holder's bound data changes after the
        // toggle.
        assertTrue(AppHost.waitFor { row(list, "Key West").mBinding.data?.is_favorite == true })
        row(list, "Key West").mBinding.itemImgFavorite.performClick()
        assertTrue(AppHost.waitFor { row(list, "Key West").mBinding.data?.is_favorite == false })
    }

    @Test fun aGuestTappingTheHeartIsAskedToLogIn() {
        val activity = AppHost.launch().get()
        val list = search(activity, "key west")
        row(list, "Key West").mBinding.itemImgFavorite.performClick()
        assertTrue(AppHost.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.login_dialog_message), message.text.toString())
    }

    @Test fun pickingAStationForAWidgetSavesItAndReturns() {
        val activity = AppHost.launch().get()
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
        // Opens search directly with this argument, instead of through Home's button.
        activity.navController.navigate(SearchFragmentDirections.navToSearchFragment("tide_name"))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        AppHost.waitFor { host.childFragmentManager.primaryNavigationFragment is SearchFragment }
        val search = host.childFragmentManager.primaryNavigationFragment as SearchFragment
        search.mBinding.toolbar.inputSearch.setText("key west")
        val list = search.mBinding.listView
        AppHost.waitFor { list.adapter is SearchAdapter && list.childCount > 0 }
        row(list, "Key West").itemView.performClick()
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment })
        // The picked station's id and name end up in tideId and tideName.
        assertEquals("64a1c0de2f1b7a0001a10002", PreferencesUtils.tideId)
        assertEquals("Key West", PreferencesUtils.tideName)
    }
}
