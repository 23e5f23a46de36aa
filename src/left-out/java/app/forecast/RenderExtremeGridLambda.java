/*
 * Callback that calls renderExtremeGrid on the stored TideWidget with the stored List, the first
 * argument as G.l_2, and V3.b_2.i of index with bit 0 set (2 gives 3). It then returns H_2.a,
 * discarding any result.
 */
package app.forecast;

import java.util.List;

import yc.H_2;

public final class RenderExtremeGridLambda implements Kc.p_2 {
    public final TideWidget owner;
    public final List list;
    public final int index;

    public RenderExtremeGridLambda(TideWidget owner, List list, int index) {
        this.owner = owner;
        this.list = list;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        G.l_2 composer = (G.l_2) p0;
        ((Integer) p1).intValue();
        this.owner.renderExtremeGrid(this.list, composer, V3.b_2.i(this.index | 1));
        return H_2.a;
    }
}
