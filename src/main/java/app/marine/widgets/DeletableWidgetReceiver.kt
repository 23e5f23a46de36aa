/*
 * Extends the Glance widget receiver with a hook that runs when a deletion leaves this provider
 * with no widgets.
 */
package app.marine.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetReceiver

abstract class DeletableWidgetReceiver : GlanceAppWidgetReceiver() {
    // Called once the last widget of this provider has been deleted
    protected open fun onLastWidgetRemoved() {}

    override fun onReceive(context: Context, intent: Intent) {
        // The base class handles the broadcast first. Then the widget ids still registered for
        // this receiver's component are fetched, and an empty array means the deleted widget was
        // the last one.
        super.onReceive(context, intent)

        if (AppWidgetManager.ACTION_APPWIDGET_DELETED == intent.action) {
            val widgetIds =
                AppWidgetManager.getInstance(context).getAppWidgetIds(intent.component)

            if (widgetIds.isEmpty()) {
                onLastWidgetRemoved()
            }
        }
    }
}
