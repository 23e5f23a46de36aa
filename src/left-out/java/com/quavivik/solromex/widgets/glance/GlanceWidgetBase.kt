/*
 * Stores the Context passed to the entry override, then hands control to the subclass's runWork.
 */
package com.quavivik.solromex.widgets.glance

import android.content.Context
import v1.c_2
import w1.a0_2
import w1.d_2
import app.widget.WindWaveFormatter

abstract class GlanceWidgetBase : a0_2() {

    companion object {
        val detailsTabKey = c_2.a_2<String>("details_tab")
    }

    protected lateinit var context: Context

    protected val store: WindWaveFormatter by lazy {
        WindWaveFormatter(context)
    }

    override suspend fun e(context: Context, id: d_2) {
        // Must precede runWork, because store's lazy initializer reads context and reading it
        // unset throws.
        this.context = context
        runWork()
    }

    abstract suspend fun runWork()
}
