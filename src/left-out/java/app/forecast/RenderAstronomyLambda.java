/*
 * Callback that, on invoke, calls renderAstronomy on the stored TideWidgetContent with the stored
 * point, the first argument as G.l_2, and V3.b_2.i of index with bit 0 set (8 gives 9). It then
 * returns H_2.a rather than any render result.
 */
package app.forecast;

import com.quavivik.domain.model.results.astronomy.AstronomyPoint;

import yc.H_2;

public final class RenderAstronomyLambda implements Kc.p_2 {
    public final TideWidgetContent owner;
    public final AstronomyPoint point;
    public final int index;

    public RenderAstronomyLambda(TideWidgetContent owner, AstronomyPoint point, int index) {
        this.owner = owner;
        this.point = point;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        G.l_2 composer = (G.l_2) p0;
        ((Integer) p1).intValue();
        this.owner.renderAstronomy(this.point, composer, V3.b_2.i(this.index | 1));
        return H_2.a;
    }
}
