/*
 * Decides when to prompt the user to rate the app, keeping all of its state in PreferencesUtils:
 * open counters, a rate mode and a disable window. initRateAppFunctionality sets the mode that
 * canRateApp reads, and the increase calls grow the counters. canRateApp checks the window and the
 * thresholds, and on a yes it clears the counters and starts a 15-day window.
 */
package com.quavivik.solromex.main.rateapp

import android.content.SharedPreferences
import com.quavivik.core.model.RateAppFunctionalityState
import com.quavivik.core.utils.PreferencesUtils
import java.util.concurrent.TimeUnit

object RateAppHelper {

    fun initRateAppFunctionality(sharedPreferences: SharedPreferences) {
        // The version is read before anything is saved, so a blank value here still selects
        // installed mode below even after the fixed string is written.
        val version = PreferencesUtils.applicationInstallVersion
        saveApplicationVersionName(sharedPreferences, version)
        saveRateAppFunctionalityState(sharedPreferences, version)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun saveApplicationVersionName(sharedPreferences: SharedPreferences, version: String?) {
        if (version.isNullOrBlank()) {
            @Suppress("HardCodedStringLiteral")
            val versionName = "11.0.0"
            PreferencesUtils.saveApplicationInstallVersion(versionName)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun saveRateAppFunctionalityState(sharedPreferences: SharedPreferences, version: String?) {
        // A blank value or the fixed string means installed mode, and any other stored version
        // means updated mode.
        if (version.isNullOrBlank() || version == "11.0.0") {
            PreferencesUtils.saveRateAppFunctionalityState(RateAppFunctionalityState.INSTALLED_VERSION_RATE)
        } else {
            PreferencesUtils.saveRateAppFunctionalityState(RateAppFunctionalityState.UPDATED_VERSION_RATE)
        }
    }

    private fun resetDisableState(sharedPreferences: SharedPreferences) {
        PreferencesUtils.saveRateAppDisabledPeriod(null)
        PreferencesUtils.saveRateAppDisabledPeriodStart(null)
    }

    private fun resetCounters(sharedPreferences: SharedPreferences) {
        PreferencesUtils.saveCountDetailOpen(0)
        PreferencesUtils.saveCountAppOpen(0)
    }

    fun canRateApp(sharedPreferences: SharedPreferences, needToShow: Boolean = false): Boolean {
        // Get actual values
        val appOpenCount = PreferencesUtils.countAppOpen
        val detailsOpenCount = PreferencesUtils.countDetailOpen
        val rateAppFunctionalityState = PreferencesUtils.rateAppFunctionalityState

        // Order matters here: an active disable window beats needToShow, and needToShow beats the
        // interstitial and count checks. For example, in installed mode 2 app opens and 4 detail
        // opens pass, since either threshold is enough.
        val canRate: Boolean = when {
            isDisabled(sharedPreferences) -> false
            needToShow -> true
            PreferencesUtils.interstitialCount == 3 -> false
            rateAppFunctionalityState == RateAppFunctionalityState.INSTALLED_VERSION_RATE -> {
                appOpenCount >= 5 || detailsOpenCount >= 4
            }

            rateAppFunctionalityState == RateAppFunctionalityState.UPDATED_VERSION_RATE -> {
                appOpenCount >= 3
            }

            else -> false
        }

        // A yes starts a new window, so a second call right after it returns false, even with
        // needToShow set.
        if (canRate) {
            // reset counters
            resetCounters(sharedPreferences)
            // set disable period for half a month
            updateDisablePeriod(sharedPreferences, DisablePeriods.HALF_MONTH)
        }
        return canRate
    }

    private fun isDisabled(sharedPreferences: SharedPreferences): Boolean {
        // Get actual values
        val period = PreferencesUtils.rateAppDisabledPeriod
        val periodStart = PreferencesUtils.rateAppDisabledPeriodStart
        // Not disabled when nothing is stored or the period has expired
        return if ((period == 0 && periodStart == 0L) || (periodStart + TimeUnit.DAYS.toMillis(period.toLong()) <= System.currentTimeMillis())) {
            resetDisableState(sharedPreferences)
            false
        } else {
            true
        }
    }

    /**
     * canRateApp compares this count with 5 in installed mode and with 3 in updated mode.
     */
    fun increaseCountAppOpen(sharedPreferences: SharedPreferences) {
        // Get actual count
        val count = PreferencesUtils.countAppOpen
        // Write it back to prefs
        PreferencesUtils.saveCountAppOpen(count + 1)
    }

    /**
     * Only installed mode uses this count, against a threshold of 4.
     */
    fun increaseCountDetailOpen(sharedPreferences: SharedPreferences) {
        // Get actual count
        val count = PreferencesUtils.countDetailOpen
        // Write it back to prefs
        PreferencesUtils.saveCountDetailOpen(count + 1)
    }

    fun updateDisablePeriod(sharedPreferences: SharedPreferences, daysCount: DisablePeriods) {
        // Save period start and its duration
        PreferencesUtils.saveRateAppDisabledPeriod(daysCount.days)
        // The start is stamped with the current time, so a call replaces any running window rather
        // than extending it.
        PreferencesUtils.saveRateAppDisabledPeriodStart(System.currentTimeMillis())
    }

    /**
     * isDisabled converts these day counts to milliseconds when it checks for expiry.
     */
    enum class DisablePeriods(val days: Int) {
        HALF_MONTH(15),
        MONTH(30)
    }
}
