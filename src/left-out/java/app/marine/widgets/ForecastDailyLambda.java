/*
 * Stores one daily forecast, its actions, an index and a modifier. When invoked with a composer,
 * it passes them to ForecastDailyKt.ForecastDailyCompact in that order, followed by the composer
 * and the updated flags, then returns Unit.
 */
package app.marine.widgets;

import runtime.ComposerFactory;

import functions.DefinitionFunction;

import com.quavivik.domain.model.results.forecast.ForecastDaily;

import app.model.ForecastActions;

import recompose.ChangedFlags;

import style.ComposeModifier;

import core.Unit;

/**
 * Calls {@link ForecastDailyKt#ForecastDailyCompact} again with the captured arguments.
 */
public final class ForecastDailyLambda implements DefinitionFunction {

    public final ForecastDaily day;
    public final ForecastActions actions;
    public final int index;
    public final ComposeModifier style;
    public final int flags;

    /**
     * The parameter named style holds the actions and the one named modifier becomes the style
     * field, so callers pass the actions second and the modifier fourth.
     */
    public ForecastDailyLambda(ForecastDaily day, ForecastActions style, int index, ComposeModifier modifier, int changed) {
        this.day = day;
        this.actions = style;
        this.index = index;
        this.style = modifier;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerFactory composerFactory = (ComposerFactory) composer;
        ((Integer) changed).getClass();
        // Setting bit 0 first means stored flags of 8 reach ChangedFlags.update as 9.
        int updatedFlags = ChangedFlags.update(flags | 1);
        ForecastDailyKt.ForecastDailyCompact(day, this.actions, index, style, composerFactory, updatedFlags);
        return Unit.INSTANCE;
    }
}
