/*
 * Stores the Context that Glance passes to provideGlance, then hands off to a context-free
 * provideGlance(id) that subclasses implement.
 */
package com.quavivik.solromex.widgets.glance

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidget
import com.quavivik.solromex.widgets.WidgetHelper

abstract class BaseGlanceAppWidget : GlanceAppWidget() {
    lateinit var context: Context
        protected set

    companion object {
        val tabKey = ActionParameters.Key<String>("details_tab")
    }

    /**
     * Built once from the first stored context, so later contexts are not picked up.
     */
    val helper by lazy { WidgetHelper(context) }

    abstract suspend fun provideGlance(id: GlanceId)

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Assigned before delegating because subclasses and helper read context, and reading it
        // earlier throws.
        this.context = context
        provideGlance(id)
    }

    protected abstract val widgetClickAction: Action
}
