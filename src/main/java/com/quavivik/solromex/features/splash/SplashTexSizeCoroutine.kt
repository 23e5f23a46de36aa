/*
 * When the splash view model emits true, reapplies the stored text size as the font scale.
 */
package com.quavivik.solromex.features.splash

import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.applyFontScale

internal suspend fun SplashFragment.splashTexSizeCoroutine() {
    viewModel.updateApplicationTextSize.collect { done ->
        if (done == true) {
            // The scale is skipped when the fragment has no hosting activity.
            activity?.applyFontScale(PreferencesUtils.textSize)
        }
    }
}
