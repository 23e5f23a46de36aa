package com.quavivik.solromex.widgets.glance

import android.content.Context
import android.content.Intent
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.features.details.DetailsTab
import com.quavivik.solromex.main.MainActivity
import com.telriro.premiumhelper.h_2
import premium.ForecastDailyRecompose
import v1.f_2
import x1.a_2

class WidgetClickActionCallback : a_2 {
    // Premium users go to the tapped detail tab, everyone else to the subscription screen.
    override fun a(context: Context, parameters: f_2) {
        if (ForecastDailyRecompose.hasPremiumAccess(h_2.D)) {
            val detailsTab = parameters.b(GlanceWidgetBase.detailsTabKey) ?: ""
            val id = when (detailsTab) {
                DetailsTab.WIND.tag -> {
                    PreferencesUtils.getWindId()
                }

                DetailsTab.WAVE.tag -> {
                    PreferencesUtils.getWaveId()
                }

                DetailsTab.WEATHER.tag -> {
                    PreferencesUtils.getWeatherId()
                }

                DetailsTab.TIDE.tag -> {
                    PreferencesUtils.getTideId()
                }

                else -> ""
            }

            Intent(context, MainActivity::class.java).apply {
                // NEW_TASK is required because this context need not be an Activity; CLEAR_TOP
                // drops anything above an existing MainActivity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The two branches differ by action: "details" here, "premium" below.
                action = "details"
                putExtra("navigate_to_detail", id)
                putExtra("navigate_to_detail_tab", detailsTab)
                context.startActivity(this)
            }
        } else {
            Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                action = "premium"
                putExtra("navigate_to_subscription", "navigate_to_subscription")
                context.startActivity(this)
            }
        }
    }
}
