/*
 * Holds an astronomy point, a modifier and a flag value, and when invoked with a composer passes
 * them back into AstronomyViews.AstronomyPointItem, then returns Unit.
 */
package app.marine.tide;

import functions.DefinitionFunction;

import com.quavivik.domain.model.results.astronomy.AstronomyPoint;

import recompose.ChangedFlags;

import runtime.ComposerFactory;

import core.Unit;

/**
 * Calls {@link AstronomyViews#AstronomyPointItem} again with the captured arguments.
 */
public final class AstronomyContentLambda implements DefinitionFunction {

    public final AstronomyPoint point;
    public final androidx.compose.ui.e_2 modifier;
    public final int flags;

    public AstronomyContentLambda(AstronomyPoint point, androidx.compose.ui.e_2 modifier, int flags) {
        this.point = point;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerFactory composerFactory = (ComposerFactory) composer;
        ((Integer) changed).getClass();
        // Bit 0 is set on the stored flags before ChangedFlags.update, so stored flags of 6 go in
        // as 7; the changed argument given to invoke is only cast and plays no part.
        int updatedFlags = ChangedFlags.update(this.flags | 1);
        AstronomyViews.AstronomyPointItem(this.point, this.modifier, composerFactory, updatedFlags);
        return Unit.INSTANCE;
    }
}
