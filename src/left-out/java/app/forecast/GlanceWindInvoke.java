/*
 * Two-argument callback that carries a widget, one value and an integer, and on invoke forwards
 * them to one of two render routines chosen by kind. The Object-typed hour field is cast per
 * branch, to AstronomyPoint for kind 0 and to Hour otherwise, so kind must match what was stored.
 */
package app.forecast;

import com.quavivik.domain.model.results.astronomy.AstronomyPoint;
import com.quavivik.domain.model.results.wind.Hour;
import com.quavivik.solromex.widgets.glance.GlanceWidgetBase;

import widget.wind.WindHourWidget;
import yc.H_2;

public final class GlanceWindInvoke implements Kc.p_2 {
    public final int kind;
        public final GlanceWidgetBase glanceState;
        public final Object hour;
        public final int hourIndex;

// kind 0: renderExpanded, otherwise renderAdaptiveHour
    public GlanceWindInvoke(GlanceWidgetBase glanceState, Object hour, int hourIndex, int kind) {
        this.kind = kind;
        this.glanceState = glanceState;
        this.hour = hour;
        this.hourIndex = hourIndex;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        G.l_2 composer = (G.l_2) p0;
        Integer changed = (Integer) p1;
        switch (this.kind) {
    case 0:
        // Unboxing only rejects a null second argument. The index then goes to V3.b_2.i with bit 0
        // set, so 6 becomes 7, while the other branch passes it raw.
        changed.intValue();
        ((TideWidgetContent) this.glanceState).renderExpanded((AstronomyPoint) this.hour, composer, V3.b_2.i(this.hourIndex | 1));
        return H_2.a;

    default:
        changed.getClass();

        final Object hour = this.hour;
        final Object glanceState = this.glanceState;

        return WindHourWidget.renderAdaptiveHour((WindHourWidget) glanceState, (Hour) hour, this.hourIndex, composer);
}
}
}
