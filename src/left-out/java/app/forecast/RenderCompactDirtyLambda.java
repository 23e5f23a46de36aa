/*
 * Callback that forwards the stored TideWidgetContent, AstronomyPoint and raw index, plus the
 * first argument cast to G.l_2, to the static TideWidgetContent.renderCompactDirty and returns
 * whatever that returns. Unlike the instance-call variants, the index is passed without setting
 * bit 0.
 */
package app.forecast;

import com.quavivik.domain.model.results.astronomy.AstronomyPoint;

public final class RenderCompactDirtyLambda implements Kc.p_2 {
    public final TideWidgetContent owner;
    public final AstronomyPoint point;
    public final int index;

    public RenderCompactDirtyLambda(TideWidgetContent owner, AstronomyPoint point, int index) {
        this.owner = owner;
        this.point = point;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        G.l_2 composer = (G.l_2) p0;
        ((Integer) p1).getClass();
        return TideWidgetContent.renderCompactDirty(this.owner, this.point, this.index, composer);
    }
}
