/*
 * Callback that passes the stored index, D1.i modifier, AstronomyPoint and TideWidgetContent, with
 * the first argument cast to G.l_2, to the static TideWidgetContent.renderDetailsDirty in that
 * argument order and returns its result. The index is passed as is, and the Integer argument is
 * only null-checked.
 */
package app.forecast;

import com.quavivik.domain.model.results.astronomy.AstronomyPoint;

public final class RenderDetailsDirtyLambda implements Kc.p_2 {
    public final TideWidgetContent owner;
    public final D1.i modifier;
    public final AstronomyPoint point;
    public final int index;

    public RenderDetailsDirtyLambda(TideWidgetContent owner, D1.i modifier, AstronomyPoint point, int index) {
        this.owner = owner;
        this.modifier = modifier;
        this.point = point;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        G.l_2 composer = (G.l_2) p0;
        ((Integer) p1).getClass();
        return TideWidgetContent.renderDetailsDirty(this.index, this.modifier, composer, this.point, this.owner);
    }
}
