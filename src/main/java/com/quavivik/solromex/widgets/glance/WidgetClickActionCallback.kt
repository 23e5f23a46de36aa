/*
 * Turns a widget tap into a MainActivity launch: the tab tag in the action parameters picks a
 * stored id, and each branch sets its own action string and extras.
 */
package com.quavivik.solromex.widgets.glance

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.main.MainActivity
import com.telriro.premiumhelper.PremiumHelper
import premium.ForecastDailyRecompose

class WidgetClickActionCallback : ActionCallback {
    // Premium users go to the tapped detail tab, everyone else to the subscription screen.
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        if (ForecastDailyRecompose.hasPremiumAccess(PremiumHelper.Companion)) {
            val detailsTab = parameters[BaseGlanceAppWidget.tabKey] ?: ""
            // Each known tag picks the id saved for that tab; for example, the WAVE tag yields
            // waveId.
            val id = when (detailsTab) {
                DetailsTabTypes.WIND.tag -> {
                    PreferencesUtils.windId
                }

                DetailsTabTypes.WAVE.tag -> {
                    PreferencesUtils.waveId
                }

                DetailsTabTypes.WEATHER.tag -> {
                    PreferencesUtils.weatherId
                }

                DetailsTabTypes.TIDE.tag -> {
                    PreferencesUtils.tideId
                }

                else -> ""
            }

            Intent(context, MainActivity::class.java).apply {
                // NEW_TASK lets startActivity work from a non-Activity context, and CLEAR_TOP
                // closes any activities above an existing MainActivity in the task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                action = "details"
                // The id is empty when the tag is missing or unknown, and the tag itself is passed
                // on unchanged.
                putExtra("navigate_to_detail", id)
                putExtra("navigate_to_detail_tab", detailsTab)
                context.startActivity(this)
            }
        } else {
            Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // This uses the same flags as the details branch; only the action and one extra,
                // whose value repeats its key, differ.
                action = "premium"
                putExtra("navigate_to_subscription", "navigate_to_subscription")
                context.startActivity(this)
            }
        }
    }
}
