/*
 * Activity whose content comes from a ServerDrivenContent built for it. Its window is fullscreen
 * only while it has focus and the configuration flag PH_IS_PAYWALL_FULLSCREEN is true. The flag is
 * read again on every focus change, so a new value takes effect at the next focus event.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.os.Bundle
import androidx.activity.q_2
import androidx.appcompat.app.AppCompatActivity
import com.telriro.premiumhelper.PremiumHelper
import core.ConfigKeys
import display.FullscreenUtils
import helpers.ConfigValueHelper
import helpers.ConfigurationHelper
import markers.ActivityMarkers
import screens.ScreenMarker

class ServerDrivenActivity : AppCompatActivity(), ActivityMarkers.Marker, ScreenMarker {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        q_2.a(this, null, 3)
        d.a_2.a(this, U.c_2(-152791439, true, ServerDrivenContent(this)))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val configuration = ConfigurationHelper.getConfiguration(PremiumHelper.Companion)
        val fullscreenParam = ConfigKeys.PH_IS_PAYWALL_FULLSCREEN
        val isPaywallFullscreen = ConfigValueHelper.getValue(fullscreenParam, "PH_IS_PAYWALL_FULLSCREEN", configuration, fullscreenParam, "get(...)") as Boolean
        // Losing focus always turns fullscreen off, whatever the flag says.
        FullscreenUtils.setFullscreen(this, hasFocus && isPaywallFullscreen)
    }
}
