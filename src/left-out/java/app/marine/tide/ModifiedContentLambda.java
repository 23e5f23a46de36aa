/*
 * Keeps a modifier, an enabled switch and a content callback so that, when invoked with a
 * composer, it can run ListItemViews.ListItemsContainer with them again and return Unit.
 */
package app.marine.tide;

import functions.Callback1;
import functions.DefinitionFunction;

import recompose.ChangedFlags;

import runtime.ComposerFactory;

import core.Unit;

/**
 * Calls {@link ListItemViews#ListItemsContainer} again with the captured arguments.
 */
public final class ModifiedContentLambda implements DefinitionFunction {

    public final androidx.compose.ui.e_2 modifier;
    public final boolean enabled;
    public final Callback1 content;
    public final int flags;

    public ModifiedContentLambda(androidx.compose.ui.e_2 modifier, boolean enabled, Callback1 content, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerFactory composerFactory = (ComposerFactory) composer;
        ((Integer) changed).getClass();
        // The stored flags get bit 0 set before ChangedFlags.update, so 0 becomes 1 and 4 becomes
        // 5; the changed value passed to invoke plays no part.
        int updatedFlags = ChangedFlags.update(this.flags | 1);
        boolean enabled = this.enabled;
        Callback1 content = this.content;
        ListItemViews.ListItemsContainer(this.modifier, enabled, content, composerFactory, updatedFlags);
        return Unit.INSTANCE;
    }
}
