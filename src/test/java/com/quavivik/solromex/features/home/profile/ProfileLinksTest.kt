/*
 * Drives the profile menu's link rows in a Robolectric-run app against the test backend and checks
 * where each tap goes. The row helper waits for the settings adapter to list a title, scrolls it
 * into view and takes the row view through ProfileFragmentTest's helpers. The tests then read
 * either the premium helper's recorded requests or the activity's next started intent.
 */
package com.quavivik.solromex.features.home.profile

import android.content.Intent
import android.view.View
import androidx.core.view.children
import briridex.nextstack.com.briridex.R
import com.google.android.material.chip.ChipGroup
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.home.profile.adapter.ProfileSettingsAdapter
import com.quavivik.solromex.main.MainActivity
import com.quavivik.solromex.util.Constants
import com.telriro.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile menu's rate, feedback, share, licences, privacy, follow-us and tide-app rows. */
@RunWith(RobolectricTestRunner::class)
class ProfileLinksTest {
    companion object {
        /**
         * Runs once per class, before any activity is launched, so every test's app uses the same
         * backend.
         */
        @JvmStatic @BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    @After fun letWidgetUpdatesFinish() {
        // The predicate never holds, so this always waits the full three seconds and gives work
        // started by the test time to end before the next test.
        AppHost.waitFor(3_000) { false }
    }

    /**
     * Reused for its openProfile and menuRow helpers.
     */
    private val screen = ProfileFragmentTest()

    /** The menu row with this title, once the list has scrolled it into view. */
    private fun row(activity: MainActivity, profile: ProfileFragment, title: Int): View {
        val list = profile.mBinding.listView
        val text = activity.getString(title)
        // A lambda, so each call rereads the adapter's current list; a missing adapter or another
        // adapter type gives an empty list.
        val items = { (list.adapter as? ProfileSettingsAdapter)?.currentList.orEmpty() }
        assertTrue(AppHost.waitFor { items().any { it.title == text } })
        // The index can't be -1 here because the line above asserted that the title is present.
        list.scrollToPosition(items().indexOfFirst { it.title == text })
        // menuRow throws until the row is bound, and runCatching turns that into false so the wait
        // retries; the return below still fails loudly if the row never appears.
        AppHost.waitFor { runCatching { screen.menuRow(profile, text) }.isSuccess }
        return screen.menuRow(profile, text)
    }

    @Test fun rateUsAsksThePremiumHelperForItsRateDialog() {
        val activity = AppHost.launch().get()
        row(activity, screen.openProfile(activity), R.string.rate_us).performClick()
        assertEquals("e0", PremiumHelper.getInstance().requests.last())
    }

    @Test fun feedbackShareLicencesAndPrivacyReachThePremiumHelper() {
        val activity = AppHost.launch().get()
        val profile = screen.openProfile(activity)
        listOf(R.string.feedback, R.string.share, R.string.licenses, R.string.privacy_policy)
            .forEach { row(activity, profile, it).performClick() }
        // These are the last four requests, in the order the rows were clicked.
        assertEquals(listOf("d0", "c0", "D().i", "M().a"), PremiumHelper.getInstance().requests.takeLast(4))
    }

    @Test fun followUsLinksOpenTheirPages() {
        val activity = AppHost.launch().get()
        val chips = row(activity, screen.openProfile(activity), R.string.discover_about_us)
            .findViewById<ChipGroup>(R.id.action_chips_group)
        // children is a lazy sequence, so each chip is clicked and its intent is read, and
        // consumed, before the next click; toList forces this in chip order.
        val opened = chips.children.map { chip ->
            chip.performClick()
            shadowOf(activity).nextStartedActivity.dataString
        }.toList()
        val facebook = "https://www.facebook.com/" + Constants.FACEBOOK_PAGE_ID
        assertEquals(listOf(Constants.BUOY_WEB_LINK, facebook, Constants.BUOY_INSTA_LINK, Constants.BUOY_TIKTOK_LINK), opened)
    }

    @Test fun tideAppRowOpensItsStorePage() {
        val activity = AppHost.launch().get()
        row(activity, screen.openProfile(activity), R.string.explore_tide_chart).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // A market: address, so the intent targets the store's app page rather than a web page.
        assertEquals("market://details?id=nextstack.org.tidesweather", intent.dataString)
    }
}
