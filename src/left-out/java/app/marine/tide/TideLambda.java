/*
 * Captures an extreme point, its length unit, two display switches and a flag value, and when
 * invoked with a composer feeds them back to TideViews.DrawExtremePoint, then returns Unit.
 */
package app.marine.tide;

import app.model.LengthUnit;

import com.quavivik.domain.model.results.tide.ExtremePoint;

import runtime.ComposerFactory;

import functions.DefinitionFunction;

import recompose.ChangedFlags;

import core.Unit;

/**
 * Calls {@link TideViews#DrawExtremePoint} again with the captured arguments.
 */
public final class TideLambda implements DefinitionFunction {

    public final ExtremePoint extreme;
    public final LengthUnit unit;
    public final boolean highlight;
    public final boolean compact;
    public final int flags;

    /**
     * The parameter named tideStyle is what ends up in the unit field.
     */
    public TideLambda(ExtremePoint extreme, LengthUnit tideStyle, boolean highlight, boolean compact, int changed) {
        this.extreme = extreme;
        this.unit = tideStyle;
        this.highlight = highlight;
        this.compact = compact;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerFactory composerFactory = (ComposerFactory) composer;
        ((Integer) changed).getClass();
        // Bit 0 is forced on before ChangedFlags.update, so stored flags of 2 are passed on as 3.
        int updatedFlags = ChangedFlags.update(this.flags | 1);
        boolean highlight = this.highlight;
        boolean compact = this.compact;
        TideViews.DrawExtremePoint(this.extreme, this.unit, highlight, compact, composerFactory, updatedFlags);
        return Unit.INSTANCE;
    }
}
