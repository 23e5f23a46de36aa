package com.quavivik.solromex.features.home.map.changelog

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import briridex.nextstack.com.briridex.NavGraphXmlDirections
import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.details.DetailsPages
import com.quavivik.solromex.features.home.profile.widget.WidgetFragment
import com.quavivik.solromex.features.home.settings.SettingsFragment
import com.quavivik.solromex.main.MainActivity
import com.quavivik.solromex.viewModels.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangelogTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The "what's new" sheets that the shown screen holds. */
    private fun sheets(host: NavHostFragment) = host.childFragmentManager.primaryNavigationFragment
        ?.childFragmentManager?.fragments.orEmpty().filterIsInstance<ChangelogBottomFragment>()

    /** The titles the shown screen's one sheet shows, page by page as its button turns them, until it closes. */
    private fun readSheet(host: NavHostFragment): List<String> {
        assertTrue(AppHost.waitFor { sheets(host).isNotEmpty() })
        val sheet = sheets(host).single()
        fun shown() = sheet.childFragmentManager.fragments.filterIsInstance<ChangelogItemFragment>().firstOrNull { it.isResumed }
        val titles = mutableListOf<String>()
        var page: ChangelogItemFragment? = null
        while (AppHost.waitFor(5_000) { !sheet.isAdded || shown().let { it != null && it !== page } } && sheet.isAdded) {
            page = shown()!!
            titles += page.mBinding.subtitleText.text.toString()
            sheet.mBinding.actionButton.performClick()
        }
        return titles
    }

    /** Opening the settings shows the backend's "what's new" items for the Settings slug, in one pop-up only. */
    @Test fun settingsShowsItsChangelogOnce() {
        val activity = AppHost.launch().get()
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
        activity.navController.navigate(R.id.nav_to_settingsFragment)
        fun settings() = navHost(activity).childFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull()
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

    /** From the start, Home, a station's details and the Profile tab each show their own slug's items, in one sheet. */
    @Test fun homeDetailsAndProfileShowTheirChangelog() {
        val activity = AppHost.launch().get()
        val host = navHost(activity)
        AppHost.waitFor { host.navController.currentDestination?.id == R.id.homePageFragment }
        assertEquals(listOf("Nearest stations", "Search"), readSheet(host))
        host.navController.navigate(NavGraphXmlDirections.navToDetailsFragment(id = DetailsPages.MIAMI))
        assertEquals(listOf("Forecast sources", "Tide chart"), readSheet(host))
        host.navController.popBackStack()
        activity.findViewById<View>(R.id.navbar_item_profile).performClick()
        assertEquals(listOf("Profile picture"), readSheet(host))
    }

    /** Widget settings opened by a push and left at once for the station search: their late answer ends nothing. */
    @Test fun changelogArrivingAfterItsScreenIsLeftDoesNotCrash() {
        val crashes = mutableListOf<Throwable>()
        // MainActivity's crash handler would end the process: this thread's own handler takes the throwable first.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            val activity = AppHost.launch(intent.putExtra("destination", "Widget")).get()
            val host = navHost(activity)
            // The user taps a widget row as soon as the settings show, before their changelog answer is in.
            host.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    if (f is WidgetFragment) f.mBinding.containerTide.performClick()
                }
            }, false)
            AppHost.waitFor { host.navController.currentDestination?.id == R.id.searchFragment }
            AppHost.waitFor(3_000) { false }
            assertEquals(R.id.searchFragment, host.navController.currentDestination?.id)
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
    }
}
