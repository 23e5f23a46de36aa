/*
 * Builds a new WindWaveFormatter from the widget's current data on every invoke, so each result
 * reflects the data at that moment.
 */
package com.quavivik.solromex.widgets.glance;

import app.widget.WindWaveFormatter;

public final class GlanceModelSupplier implements functions.Provider0 {
    public final GlanceWidgetBase glanceWidget;

    public GlanceModelSupplier(GlanceWidgetBase glanceWidget) {
        this.glanceWidget = glanceWidget;
    }

    @Override
    public final Object invoke() {
        return new WindWaveFormatter(this.glanceWidget.getWidgetData());
    }
}
