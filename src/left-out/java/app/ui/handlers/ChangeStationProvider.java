/*
 * Deferred factory whose invoke result depends on kind: kind 0 builds from a SupportSection
 * target, and any other kind returns a new SectionAdapter wrapping an ItemClickAction for a
 * ChangeStationDialogFragment target.
 */
package app.ui.handlers;

import com.quavivik.solromex.features.details.changeStation.ChangeStationDialogFragment;

import app.ui.listeners.ItemClickAction;
import app.ui.listeners2.SectionAdapter;

import functions.Provider0;

public final class ChangeStationProvider implements Provider0 {
    // Selects which target type the provider builds from.
    public final int kind;
    /**
     * Cast on each invoke to the type that kind selects; a mismatch throws ClassCastException.
     */
    public final Object target;

    public ChangeStationProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SupportSection.build((SupportSection) this.target);
            default:
                return new SectionAdapter(new ItemClickAction((ChangeStationDialogFragment) this.target, 0));
        }
    }
}
