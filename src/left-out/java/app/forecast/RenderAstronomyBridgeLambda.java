/*
 * Two-argument callback holding an index, an AstronomyPoint, a TideWidget and a List. On invoke it
 * hands them, with the first argument cast to G.l_2, to the static
 * TideWidget.renderAstronomyBridge and returns its result. The second argument must be a non-null
 * Integer, but its value is ignored.
 */
package app.forecast;

import com.quavivik.domain.model.results.astronomy.AstronomyPoint;

import java.util.List;

public final class RenderAstronomyBridgeLambda implements Kc.p_2 {
    public final TideWidget owner;
    public final AstronomyPoint point;
    public final List list;
    public final int index;

    public RenderAstronomyBridgeLambda(int index, AstronomyPoint point, TideWidget owner, List list) {
        this.owner = owner;
        this.point = point;
        this.list = list;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        G.l_2 composer = (G.l_2) p0;
        ((Integer) p1).getClass();
        return TideWidget.renderAstronomyBridge(this.index, composer, this.point, this.owner, this.list);
    }
}
