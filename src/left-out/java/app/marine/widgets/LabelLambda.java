/*
 * Holds a section label and a flag value, and when invoked with a composer renders
 * WeatherSectionColumn.WeatherSection for that label again, then returns Unit.
 */
package app.marine.widgets;

import runtime.ComposerFactory;

import functions.DefinitionFunction;

import recompose.ChangedFlags;

import core.Unit;

/**
 * Calls {@link WeatherSectionColumn#WeatherSection} again with the captured arguments.
 */
public final class LabelLambda implements DefinitionFunction {

    public final String label;
    public final int flags;

    public LabelLambda(String label, int changed) {
        this.label = label;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerFactory composerFactory = (ComposerFactory) composer;
        ((Integer) changed).intValue();
        // With bit 0 set first, stored flags of 0 reach ChangedFlags.update as 1.
        int updatedFlags = ChangedFlags.update(this.flags | 1);
        WeatherSectionColumn.WeatherSection(this.label, composerFactory, updatedFlags);
        return Unit.INSTANCE;
    }
}
