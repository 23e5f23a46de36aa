/*
 * Opens the terms-of-use screen with each "url" argument and checks the address the WebView was
 * asked to load, read through Robolectric's WebView shadow.
 */
package com.quavivik.solromex.features.home.profile.termsOfUse

import android.webkit.WebView
import androidx.core.os.bundleOf
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.R
import com.quavivik.solromex.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TermsOfUseTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** The terms of use and the privacy policy open their addresses in the in-app WebView (the test fetches nothing). */
    @Test fun termsAndPrivacyLoadTheirAddresses() {
        val activity = AppHost.launch().get()
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
        // The short page key becomes a full address inside the app; these are the addresses
        // expected in the test run.
        assertEquals("https://harbor-forecast.example/terms", open(activity, "terms"))
        assertEquals("https://harbor-forecast.example/privacy", open(activity, "privacy"))
    }

    private fun open(activity: MainActivity, page: String): String? {
        activity.navController.navigate(R.id.nav_to_termsOfUseFragment, bundleOf("url" to page))
        // Looked up again on each call, because the view exists only after the navigation
        // completes.
        fun webView() = activity.navHostView()?.findViewById<WebView>(R.id.web_view)
        assertTrue(AppHost.waitFor { webView()?.let { shadowOf(it).lastLoadedUrl } != null })
        // Navigating up afterwards goes back to the previous screen, so the next call starts from
        // the same place.
        return shadowOf(webView()).lastLoadedUrl.also { activity.navController.navigateUp() }
    }

    /**
     * Takes the activity's first fragment as the navigation host.
     */
    private fun MainActivity.navHostView() = supportFragmentManager.fragments.firstOrNull()?.view
}
