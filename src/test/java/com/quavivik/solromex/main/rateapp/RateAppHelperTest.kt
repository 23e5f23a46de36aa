/*
 * Counts app opens in a private SharedPreferences file called "rate" and checks when
 * RateAppHelper.canRateApp allows a prompt. Four opens are not enough, the fifth allows it, and
 * after that allowed check five more opens still return false, even with needToShow set.
 */
package com.quavivik.solromex.main.rateapp

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RateAppHelperTest {
    @Test fun fifthAppOpenAllowsOneRatePromptThenPausesIt() {
        val preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("rate", Context.MODE_PRIVATE)
        // Each call adds one open. After four of them the prompt is still refused.
        repeat(4) { RateAppHelper.increaseCountAppOpen(preferences) }
        assertFalse(RateAppHelper.canRateApp(preferences))
        RateAppHelper.increaseCountAppOpen(preferences)
        assertTrue(RateAppHelper.canRateApp(preferences))
        // The prompt resets the counters and starts the 15-day pause, which even a forced request respects.
        repeat(5) { RateAppHelper.increaseCountAppOpen(preferences) }
        assertFalse(RateAppHelper.canRateApp(preferences, needToShow = true))
    }
}
