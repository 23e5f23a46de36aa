/*
 * Packs a widget, two values and an integer into one two-argument callback and, when invoked,
 * forwards them to one of two render routines chosen by kind. The fields are typed Object, so one
 * class can carry both payload shapes. The casts in invoke decide which types must have been
 * stored, so a kind that does not match the stored objects shows up there as a ClassCastException,
 * not in the constructor.
 */
package app.forecast;

import com.quavivik.domain.model.results.astronomy.AstronomyPoint;
import com.quavivik.domain.model.results.wind.Hour;
import com.quavivik.solromex.widgets.glance.GlanceWidgetBase;

import app.wavetable.WaveTableWidget;
import yc.H_2;

public final class GlanceHourInvoke implements Kc.p_2 {
    public final int kind;
        public final GlanceWidgetBase glanceState;
        public final Object hour;
        public final Object otherHour;
        public final int hourIndex;

// kind 0: renderAltDetailsDirty, otherwise renderHourDetails
    public GlanceHourInvoke(GlanceWidgetBase glanceState, Object hour, Object otherHour,int hourIndex, int kind) {
        this.kind = kind;
        this.glanceState = glanceState;
        this.hour = hour;
        this.otherHour = otherHour;
        this.hourIndex = hourIndex;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        G.l_2 composer = (G.l_2) p0;
        Integer changed = (Integer) p1;
        switch (this.kind) {
    case 0:
        // The Integer argument is only checked for null; its value is not used, and hourIndex goes
        // through unchanged as the flags argument.
        changed.getClass();
        final AstronomyPoint point = (AstronomyPoint) this.otherHour;
        final int flags = this.hourIndex;
        final D1.i modifier = (D1.i) this.hour;
        final TideWidgetContent raw = (TideWidgetContent) this.glanceState;

        return TideWidgetContent.renderAltDetailsDirty(flags, modifier, composer, point, raw);

    default:
        changed.intValue();
        ((WaveTableWidget) this.glanceState).renderHourDetails((Hour) this.hour, (Hour) this.otherHour, composer, V3.b_2.i(this.hourIndex | 1));
        return H_2.a;
}
}
}
