package com.quavivik.solromex.features.home.profile.premium

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.home.profile.premium.adapter.SubscriptionAdapter
import com.quavivik.solromex.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumScreenTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }

        /** Starts the app, waits for Home and opens the premium screen through the graph's action; waits for the store's subscriptions. */
        fun openPremium(): Pair<MainActivity, PremiumFragment> {
            val activity = AppHost.launch().get()
            AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
            activity.navController.navigate(R.id.nav_to_premiumFragment)
            var premium: PremiumFragment? = null
            AppHost.waitFor {
                premium = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
                    .childFragmentManager.fragments.filterIsInstance<PremiumFragment>().firstOrNull()
                premium?.view != null && premium!!.mBinding.listSubscription.let { it.adapter is SubscriptionAdapter && it.childCount == 3 }
            }
            return activity to premium!!
        }

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    /**
     * The screen lists the store's three subscriptions with their prices; the store's flow ends
     * without payment, so the app stays without premium, and restore finds nothing for a new user;
     * the privacy link opens the privacy policy.
     * (One test: a class's later test would meet the widget work this one leaves running.)
     */
    @Test fun premiumScreenListsTheSubscriptionsAndAnUnpaidBuyOrRestoreGrantsNothing() {
        val (activity, premium) = openPremium()
        val list = premium.mBinding.listSubscription
        val shown = texts(list)
        println("subscriptions: $shown")
        assertTrue(shown.containsAll(listOf("Yearly", "\$59.99", "Monthly", "\$9.99", "Weekly", "\$2.99")))

        list.getChildAt(1).performClick()
        AppHost.waitFor(2_000) { false }
        assertFalse(PreferencesUtils.subscription)
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.progress_subscription).visibility)
        premium.mBinding.labelRestorePurchase.performClick()
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.label_no_previous_purchases), ShadowToast.getTextOfLatestToast())
        assertFalse(PreferencesUtils.subscription)

        // the privacy link leaves the screen for the privacy policy page
        premium.mBinding.labelPrivacyPolicy.performClick()
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.termsOfUseFragment })
        assertEquals("privacy", activity.navController.currentBackStackEntry?.arguments?.getString("url"))
    }
}
