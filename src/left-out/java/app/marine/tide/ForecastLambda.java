/*
 * Captures the seven arguments of ListItemViews.ListItemRow and, when invoked with a composer,
 * hands them back to that function and returns its result as is.
 */
package app.marine.tide;

import functions.DefinitionFunction;

import runtime.ComposerFactory;

/**
 * Calls {@link ListItemViews#ListItemRow} again with the captured arguments.
 */
public final class ForecastLambda implements DefinitionFunction {

    public final androidx.compose.ui.e_2 modifier;
    public final String title;
    public final int index;
    public final long interval;
    public final String subtitle;
    public final boolean expanded;
    public final int flags;

    public ForecastLambda(androidx.compose.ui.e_2 modifier, String title, int index, long interval, String subtitle, boolean expanded, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.index = index;
        this.interval = interval;
        this.subtitle = subtitle;
        this.expanded = expanded;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerFactory composerFactory = (ComposerFactory) composer;
        ((Integer) changed).getClass();
        String title = this.title;
        boolean expanded = this.expanded;
        int flags = this.flags;
        androidx.compose.ui.e_2 modifier = this.modifier;
        // Unlike the other lambdas here, the stored flags go in unchanged, with no bit set and no
        // ChangedFlags.update. The argument order also differs from the constructor: index, flags
        // and interval come before the composer, modifier, title, subtitle and expanded.
        return ListItemViews.ListItemRow(index, flags, interval, composerFactory, modifier, title, subtitle, expanded);
    }
}
