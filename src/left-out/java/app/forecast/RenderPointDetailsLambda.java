/*
 * Callback that calls renderPointDetails on the stored TideWidget and then returns H_2.a. It
 * passes V3.b_2.i of index with bit 0 set first, then the first argument as G.l_2, then the point
 * and the list. The constructor and the call take their arguments in different orders, so
 * positions matter when editing either one.
 */
package app.forecast;

import com.quavivik.domain.model.results.astronomy.AstronomyPoint;

import java.util.List;

import yc.H_2;

public final class RenderPointDetailsLambda implements Kc.p_2 {
    public final TideWidget owner;
    public final AstronomyPoint point;
    public final List list;
    public final int index;

    public RenderPointDetailsLambda(int index, AstronomyPoint point, TideWidget owner, List list) {
        this.owner = owner;
        this.point = point;
        this.list = list;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        G.l_2 composer = (G.l_2) p0;
        ((Integer) p1).intValue();
        this.owner.renderPointDetails(V3.b_2.i(this.index | 1), composer, this.point, this.list);
        return H_2.a;
    }
}
