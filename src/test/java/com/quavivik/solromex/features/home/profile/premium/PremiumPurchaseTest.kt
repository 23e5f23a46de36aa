package com.quavivik.solromex.features.home.profile.premium

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.NavGraphXmlDirections
import com.quavivik.solromex.features.details.DetailsPages
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.features.details.adapter.DaySelectorAdapter
import com.quavivik.solromex.features.details.tide.TideBottomFragment
import com.android.vending.billing.PlayStoreBillingClient
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.features.home.settings.SettingsTest
import com.telriro.premiumhelper.PremiumHelper
import com.quavivik.solromex.AppHost
import briridex.nextstack.com.briridex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Its own class (one JVM each): the store stand-in keeps the purchase for the rest of the process. */
@RunWith(RobolectricTestRunner::class)
class PremiumPurchaseTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** The test pays the store's flow: the app acknowledges the purchase, stores premium, marks the subscription, the tide page's later days open and the settings allow the light theme. */
    @Test fun aPaidPurchaseMakesTheAppPremium() {
        val (activity, premium) = PremiumScreenTest.openPremium()
        PlayStoreBillingClient.payNextPurchaseFlowForTest()
        premium.mBinding.listSubscription.getChildAt(0).performClick()
        assertTrue(AppHost.waitFor { PreferencesUtils.subscription })
        fun yearly(id: Int) = premium.mBinding.listSubscription.getChildAt(0).findViewById<View>(id)
        assertTrue(AppHost.waitFor { yearly(R.id.label_subscribed).visibility == View.VISIBLE })
        assertEquals(View.GONE, yearly(R.id.label_discount).visibility)

        activity.navController.navigate(NavGraphXmlDirections.navToDetailsFragment(id = DetailsPages.MIAMI, tab = DetailsTabTypes.TIDE.tag))
        fun days() = DetailsPages.page<TideBottomFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.list_dates)?.adapter
        assertTrue(AppHost.waitFor { days() is DaySelectorAdapter })
        assertFalse((days() as DaySelectorAdapter).isRestricted)

        // the premium helper reads the same store
        val (_, settings) = SettingsTest.openSettings()
        settings.mBinding.weekTabs.getTabAt(0)!!.view.performClick()
        assertEquals("LightTheme", PreferencesUtils.modeName)
        assertNull(PremiumHelper.getInstance().lastOfferingSource)
    }
}
