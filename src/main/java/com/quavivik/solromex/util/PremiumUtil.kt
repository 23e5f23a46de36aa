/*
 * Reports premium state by returning the subscription flag held in PreferencesUtils.
 */
package com.quavivik.solromex.util

import android.content.SharedPreferences
import com.quavivik.core.utils.PreferencesUtils

object PremiumUtil {
    fun isAppInPremiumState(preferences: SharedPreferences): Boolean {
        return PreferencesUtils.subscription
    }
}
