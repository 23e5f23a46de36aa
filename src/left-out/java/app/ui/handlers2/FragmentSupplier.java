/*
 * Supplier that returns a new SettingsSection for kind 0 and the shared Unit.INSTANCE for any
 * other kind. Each call with kind 0 creates a fresh section instead of reusing one.
 */
package app.ui.handlers2;

import com.quavivik.solromex.features.home.settings.SettingsContentFragment;

import functions.Provider0;

import pages.SettingsSection;

import lang.Unit;

public final class FragmentSupplier implements Provider0 {
    public final int kind;

    public FragmentSupplier(int i) {
        this.kind = i;
    }

    @Override // functions.Provider0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SettingsContentFragment.Companion companion = SettingsContentFragment.companion;
                return new SettingsSection();
            default:
                return Unit.INSTANCE;
        }
    }
}
