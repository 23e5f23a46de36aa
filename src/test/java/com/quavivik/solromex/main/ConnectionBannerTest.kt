/*
 * Makes the active network Wi-Fi, launches the app and expects no banner. It then points the
 * connectivity probe at a port with nothing listening and reports the network as lost, which
 * should show the "no internet" text. Finally it restores the probe port and reports the network
 * as available again, which should hide the banner. The probe port is passed through a system
 * property, and network events are sent to the callbacks registered on the shadow
 * ConnectivityManager.
 */
package com.quavivik.solromex.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.ServerSocket

/** The host's "no internet" banner follows the connectivity probe as networks come and go. */
@RunWith(RobolectricTestRunner::class)
class ConnectionBannerTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    @Test fun lostProbeShowsTheBannerAndAReturningNetworkHidesIt() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(ConnectivityManager::class.java)
        // !! fails the test if Robolectric reports no active network.
        val network = connectivity.activeNetwork!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(network, wifi)
        val activity = AppHost.launch().get()
        val banner = activity.mBinding.card
        // isShown also needs every parent to be visible, so it checks what the user would actually
        // see.
        assertTrue(AppHost.waitFor { !banner.isShown })

        // The current port is kept so the probe can be pointed back at it later.
        val reachable = System.getProperty("connectivity.probe.port")
        // ServerSocket(0) binds a free local port, and use closes it straight away. The probe
        // therefore gets a port with nothing listening on it.
        System.setProperty("connectivity.probe.port", ServerSocket(0).use { it.localPort }.toString())
        // Every registered callback is sent onLost, so the activity reacts just as it would to a
        // real drop.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        assertTrue(AppHost.waitFor { banner.isShown })
        assertTrue(activity.getString(R.string.no_internet) in AppHost.visibleTexts(activity))

        System.setProperty("connectivity.probe.port", reachable)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        assertTrue(AppHost.waitFor { !banner.isShown })
    }
}
