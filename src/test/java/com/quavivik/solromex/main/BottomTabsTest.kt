/*
 * Tests the main activity's bottom navigation bar. One test taps the profile item and waits for a
 * resumed ProfileFragment under the NavHostFragment. The other saves a tab order before launch,
 * then compares the bar's menu titles in order against the expected labels for a guest.
 */
package com.quavivik.solromex.main

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.quavivik.core.utils.saveNavbarTabsSorting
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.R
import com.quavivik.solromex.features.home.profile.ProfileFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The host's bottom bar: a tab tap changes the screen; the tabs follow the saved order and hide Favourites from a guest. */
@RunWith(RobolectricTestRunner::class)
class BottomTabsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /**
     * Reads every item title in menu order, which is the order the order test compares.
     */
    private fun menuTitles(activity: MainActivity): List<String> = activity.mBinding.bottomNavigation.menu
        .let { menu -> (0 until menu.size()).map { menu.getItem(it).title.toString() } }

    @Test fun profileTabTapShowsTheProfileScreen() {
        val activity = AppHost.launch().get()
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment })

        activity.mBinding.bottomNavigation.findViewById<android.view.View>(R.id.navbar_item_profile).performClick()

        assertTrue(AppHost.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
                .childFragmentManager.fragments.any { it is ProfileFragment && it.isResumed }
        })
    }

    @Test fun savedTabOrderLeadsTheBarAndAGuestHasNoFavouritesTab() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The order is saved before launch, so the activity builds its bar from it. Four saved
        // entries lead to three guest items.
        runBlocking { saveNavbarTabsSorting(context, arrayListOf(3, 2, 0, 1)) }
        val activity = AppHost.launch().get()
        val expected = listOf(R.string.label_profile, R.string.label_home, R.string.label_map).map(context::getString)
        assertTrue(AppHost.waitFor { menuTitles(activity) == expected })
        // Repeating the comparison after the wait gives a failure message with both lists.
        assertEquals(expected, menuTitles(activity))
    }
}
