/*
 * Callback that forwards the stored TideWidget, List and raw index, with the first argument cast
 * to G.l_2, to the static TideWidget.updateTideCards and returns its result. The Integer argument
 * is only null-checked.
 */
package app.forecast;

import java.util.List;

public final class UpdateTideCardsLambda implements Kc.p_2 {
    public final TideWidget owner;
    public final List list;
    public final int index;

    public UpdateTideCardsLambda(TideWidget owner, List list, int index) {
        this.owner = owner;
        this.list = list;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        G.l_2 composer = (G.l_2) p0;
        ((Integer) p1).getClass();
        return TideWidget.updateTideCards(this.owner, this.list, this.index, composer);
    }
}
