/*
 * Handles a tap on a Glance app widget by opening MainActivity. When PreferencesUtils.subscription
 * is true it requests the detail screen for the destination passed in the action parameters,
 * otherwise the subscription screen.
 */
package com.quavivik.solromex.widgets.glance

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.main.MainActivity

class WidgetClickAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        if (PreferencesUtils.subscription) {
            // Null when the click action carries no value for this key.
            val key = parameters[BaseGlanceAppWidget.destinationKey]
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK lets a non-activity context start the activity, and CLEAR_TOP drops
            // activities above an existing MainActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.action = "details"
            intent.putExtra("navigate_to_detail", key)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.action = "premium"
            intent.putExtra("navigate_to_subscription", "navigate_to_subscription")
            context.startActivity(intent)
        }
    }
}
