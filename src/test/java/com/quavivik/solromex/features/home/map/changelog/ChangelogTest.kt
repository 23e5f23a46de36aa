package com.quavivik.solromex.features.home.map.changelog

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.R
import com.quavivik.solromex.features.home.settings.SettingsFragment
import com.quavivik.solromex.viewModels.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangelogTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** Opening the settings shows the backend's "what's new" items for the Settings slug, in one pop-up only. */
    @Test fun settingsShowsItsChangelogOnce() {
        val activity = AppHost.launch().get()
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
        activity.navController.navigate(R.id.nav_to_settingsFragment)
        fun settings() = (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull()
        fun popups() = settings()?.childFragmentManager?.fragments?.filterIsInstance<ChangelogBottomFragment>().orEmpty()
        fun titles() = popups().flatMap { it.childFragmentManager.fragments }.filterIsInstance<ChangelogItemFragment>()
            .mapNotNull { it.view?.findViewById<TextView>(R.id.label_changelog_item_title)?.text?.toString() }
        assertTrue(AppHost.waitFor { "Units" in titles() })
        // The item's title and description show above the pop-up's button.
        val popup = popups().single().requireView()
        val page = popups().single().childFragmentManager.fragments.filterIsInstance<ChangelogItemFragment>().first().requireView()
        val button = Rect().also { assertTrue(popup.findViewById<View>(R.id.action_next).getGlobalVisibleRect(it)) }
        for (id in listOf(R.id.label_changelog_item_title, R.id.label_changelog_item_description)) {
            val text = Rect()
            assertTrue(page.findViewById<View>(id).getGlobalVisibleRect(text) && text.bottom <= button.top)
        }
        // A second answer of the backend while the pop-up is open adds no second pop-up.
        (settings()!!.currentViewModel as SettingsViewModel).getChangelog()
        AppHost.waitFor(3_000) { false }
        assertEquals(1, popups().size)
    }
}
