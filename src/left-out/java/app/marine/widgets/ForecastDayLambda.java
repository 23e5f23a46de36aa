/*
 * Serves two composables through one class: the constructor used decides kind, and invoke switches
 * on it. Kind 0 keeps a daily forecast and its actions for ForecastDailyKt.ForecastDailyContent;
 * kind 1 keeps a key and a value for SettingsContent.KeyValueRow. Both kinds share the index,
 * modifier and flag fields. The first and second fields are held as Object and cast back to the
 * types the chosen constructor stored.
 */
package app.marine.widgets;

import runtime.ComposerFactory;

import functions.DefinitionFunction;

import com.quavivik.domain.model.results.forecast.ForecastDaily;

import app.model.ForecastActions;

import app.ui.components.SettingsContent;

import recompose.ChangedFlags;

import style.ComposeModifier;

import core.Unit;

/**
 * Calls either {@link ForecastDailyKt#ForecastDailyContent} (kind 0) or
 * {@link SettingsContent#KeyValueRow} (kind 1) again with the captured arguments.
 */
public final class ForecastDayLambda implements DefinitionFunction {

    /**
     * Only the constructors set this, to 0 or 1; invoke treats any value other than 0 as the
     * key-value case.
     */
    public final int kind;
    public final Object first;
    public final int index;
    public final Object second;
    public final ComposeModifier style;
    public final int flags;

    public ForecastDayLambda(ForecastDaily day, ForecastActions actions, int index, ComposeModifier modifier, int changed) {
        this.kind = 0;
        this.first = day;
        this.second = actions;
        this.index = index;
        this.style = modifier;
        this.flags = changed;
    }

    /**
     * The argument order differs from the first constructor: index and flags come before the key,
     * value and modifier.
     */
    public ForecastDayLambda(int index, int changed, String key, String value, ComposeModifier modifier) {
        this.kind = 1;
        this.first = key;
        this.index = index;
        this.second = value;
        this.style = modifier;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
        case 0: {
            ComposerFactory composerFactory = (ComposerFactory) composer;
            ((Integer) changed).getClass();
            // Bit 0 is set before ChangedFlags.update, so stored flags of 4 go in as 5; the other
            // branch does the same.
            int updatedFlags = ChangedFlags.update(flags | 1);
            ForecastActions actions = (ForecastActions) second;
            int index = this.index;
            ComposeModifier style = this.style;
            ForecastDailyKt.ForecastDailyContent((ForecastDaily) first, actions, index, style, composerFactory, updatedFlags);
            return Unit.INSTANCE;
        }
        default: {
            ComposerFactory composerFactory = (ComposerFactory) composer;
            ((Integer) changed).getClass();
            int updatedFlags = ChangedFlags.update(flags | 1);
            String key = (String) first;
            String value = (String) second;
            ComposeModifier style = this.style;
            // KeyValueRow takes the index and flags ahead of the composer, key, value and
            // modifier.
            SettingsContent.KeyValueRow(this.index, updatedFlags, composerFactory, key, value, style);
            return Unit.INSTANCE;
        }
        }
    }
}
