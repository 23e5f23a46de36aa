/*
 * Saves the choice behind a settings tab row as the user selects a tab, keyed by the tabKey given
 * at construction. Every selection launches a widget refresh in the fragment's lifecycle scope.
 * The key then picks which PreferencesUtils values to write from the tab position. The mode and
 * source rows check premium status and, when a locked tab is chosen, reselect an allowed tab
 * instead of saving. Unknown keys only refresh widgets.
 */
package com.quavivik.solromex.features.home.settings

import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.tabs.TabLayout
import com.quavivik.core.utils.PreferencesUtils
import androidx.lifecycle.lifecycleScope
import com.telriro.premiumhelper.PremiumHelper
import com.quavivik.solromex.util.selectTabAt
import com.quavivik.solromex.util.updateAllWidgets
import kotlinx.coroutines.launch
import premium.isPremium

class SettingsTabSelectedListener internal constructor(
    private val fragment: SettingsContentFragment,
    private val tabKey: String,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            fragment.lifecycleScope.launch {
                // The refresh is launched before the key check, so it also runs when a mode or
                // source choice is rejected below.
                fragment.requireContext().updateAllWidgets()
            }

            when (tabKey) {
                "speed" -> {
                    // Each unit array is indexed by tab.position, so its order must match the tabs; an
                    // index past its end throws.
                    PreferencesUtils.speedType = SettingsContentFragment.speedUnits[tab.position]
                    PreferencesUtils.speedPosition = tab.position
                }

                "pressure" -> {
                    PreferencesUtils.pressureType = SettingsContentFragment.pressureUnits[tab.position]
                    PreferencesUtils.pressurePosition = tab.position
                }

                "temp" -> {
                    PreferencesUtils.tempType = SettingsContentFragment.temperatureUnits[tab.position]
                    PreferencesUtils.tempPosition = tab.position
                }

                "distance" -> {
                    PreferencesUtils.distanceType = SettingsContentFragment.distanceUnits[tab.position]
                    PreferencesUtils.distancePosition = tab.position
                }

                "height" -> {
                    PreferencesUtils.heightType = SettingsContentFragment.heightUnits[tab.position]
                    PreferencesUtils.heightPosition = tab.position
                }

                "mode" -> {
                    // The light theme needs premium; otherwise switch back to the dark tab
                    if (tab.position == 0 && !PremiumHelper.isPremium()) {
                        // This moves weekTabs to position 1, the dark tab, and returns before any
                        // theme preference is written.
                        fragment.mBinding.weekTabs.selectTabAt(1)
                        return
                    }

                    // Position 0 maps to LightTheme and any other position to DarkTheme, so the
                    // else-if below always matches one of the two.
                    val prefThemeName = if (tab.position == 0) "LightTheme" else "DarkTheme"
                    PreferencesUtils.modeName = prefThemeName
                    if (prefThemeName == "LightTheme") {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    } else if (prefThemeName == "DarkTheme") {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }
                }

                "source" -> {
                    // For example, with position 2, sources[2] is checked against the current
                    // premium sources. A non-premium user choosing it is sent back to the tab at
                    // sourcePosition, and nothing is saved.
                    val prefObj = SettingsContentFragment.sources[tab.position]
                    // Premium sources need premium; otherwise go back to the saved source tab
                    if (!PremiumHelper.isPremium() && prefObj in SettingsContentFragment.premiumSourcesState.value) {
                        fragment.mBinding.secondaryTabs.selectTabAt(PreferencesUtils.sourcePosition)
                        return
                    } else {
                        PreferencesUtils.source = prefObj
                        PreferencesUtils.sourcePosition = tab.position
                    }
                }

                "time_format" -> {
                    // Position 1 stores true and every other position stores false.
                    PreferencesUtils.timeFormat = tab.position == 1
                }
            }
        }
    }

    /**
     * Unselect and reselect need no handling; only a new selection changes preferences.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
