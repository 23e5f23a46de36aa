package com.quavivik.solromex.features.home.settings

import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.tabs.TabLayout
import com.quavivik.core.utils.PreferencesUtils
import com.telriro.premiumhelper.h_2
import common.selectTab
import common.updateAllWidgets
import kotlinx.coroutines.launch
import premium.isPremium
import scopes.fragmentScope

class SettingsTabSelectedListener internal constructor(
    private val fragment: SettingsContentFragment,
    private val tabKey: String,
) : TabLayout.b_2 {
    /**
     * A null tab does nothing.
     */
    override fun b(tab: TabLayout.e_2?) {
        tab?.let {
            fragmentScope(fragment).launch {
                // Widgets are refreshed on every selection, including ones the premium checks
                // below revert.
                updateAllWidgets(fragment.requireContext())
            }

            // An unknown tabKey only refreshes widgets.
            when (tabKey) {
                "speed" -> {
                    // Each unit array is indexed by tab.e(), so its order must match the tabs; an
                    // index past its end throws.
                    PreferencesUtils.setSpeed(SettingsContentFragment.speedUnits[tab.e()])
                    PreferencesUtils.setSpeedPosition(tab.e())
                }

                "pressure" -> {
                    PreferencesUtils.setPressure(SettingsContentFragment.pressureUnits[tab.e()])
                    PreferencesUtils.setPressurePosition(tab.e())
                }

                "temp" -> {
                    PreferencesUtils.setTemp(SettingsContentFragment.temperatureUnits[tab.e()])
                    PreferencesUtils.setTempPosition(tab.e())
                }

                "distance" -> {
                    PreferencesUtils.setDistance(SettingsContentFragment.distanceUnits[tab.e()])
                    PreferencesUtils.setDistancePosition(tab.e())
                }

                "height" -> {
                    PreferencesUtils.setHeight(SettingsContentFragment.heightUnits[tab.e()])
                    PreferencesUtils.setHeightPosition(tab.e())
                }

                "mode" -> {
                    // The light theme needs premium; otherwise switch back to the dark tab
                    if (tab.e() == 0 && !isPremium(h_2.D)) {
                        fragment.binding.tabMode.selectTab(1)
                        return
                    }

                    // Index 0 means light; any other index means dark.
                    val prefThemeName = if (tab.e() == 0) "LightTheme" else "DarkTheme"
                    PreferencesUtils.setModeName(prefThemeName)
                    if (prefThemeName == "LightTheme") {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    } else if (prefThemeName == "DarkTheme") {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }
                }

                "source" -> {
                    val prefObj = SettingsContentFragment.sources[tab.e()]
                    // Premium sources need premium; otherwise go back to the saved source tab
                    if (!isPremium(h_2.D) && prefObj in SettingsContentFragment.premiumSources) {
                        // Goes back to the stored position, which is written only for sources that
                        // were allowed.
                        fragment.binding.tabSources.selectTab(PreferencesUtils.getSourcePosition())
                        return
                    } else {
                        PreferencesUtils.setSource(prefObj)
                        PreferencesUtils.setSourcePosition(tab.e())
                    }
                }

                "time_format" -> {
                    // Index 1 stores true; any other index stores false.
                    PreferencesUtils.setTimeFormat(tab.e() == 1)
                }
            }
        }
    }

    override fun d(tab: TabLayout.e_2?) {
    }
}
