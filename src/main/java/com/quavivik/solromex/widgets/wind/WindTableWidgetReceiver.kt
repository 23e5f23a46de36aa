package com.quavivik.solromex.widgets.wind

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import app.marine.widgets.DeletableWidgetReceiver
import com.quavivik.solromex.widgets.WidgetDataReceiver

/**
 * Receives the widget broadcasts for [WindTableWidget]: a changed station drops the data held for the old
 * one, an update asks [WidgetDataReceiver] for fresh data.
 */
class WindTableWidgetReceiver : DeletableWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = WindTableWidget()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getBooleanExtra("station_changed", false)) WidgetDataReceiver.clearWind()
        super.onReceive(context, intent)
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) WidgetDataReceiver.getWindData()
    }

    override fun onLastWidgetRemoved() = WidgetDataReceiver.clearWind()
}
