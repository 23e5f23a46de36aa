/*
 * Callback holding an index, an AstronomyPoint, a TideWidget and a List. Its invoke casts the
 * first argument to G.l_2 and null-checks the second as an Integer without using it. It returns
 * the result of the static TideWidget.renderPointContentBridge, called with the raw index.
 */
package app.forecast;

import com.quavivik.domain.model.results.astronomy.AstronomyPoint;

import java.util.List;

public final class RenderPointContentLambda implements Kc.p_2 {
    public final TideWidget owner;
    public final List list;
    public final AstronomyPoint point;
    public final int index;

    public RenderPointContentLambda(int index, AstronomyPoint point, TideWidget owner, List list) {
        this.owner = owner;
        this.list = list;
        this.point = point;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        G.l_2 composer = (G.l_2) p0;
        ((Integer) p1).getClass();
        return TideWidget.renderPointContentBridge(this.index, composer, this.point, this.owner, this.list);
    }
}
