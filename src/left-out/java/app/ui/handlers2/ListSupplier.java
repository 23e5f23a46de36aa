/*
 * Supplier chosen by kind: 0 creates a new SettingsPageFragment on each call, 1 returns
 * Unit.INSTANCE, and any other value returns a ten-item list of unit settings running from
 * temperature through depth.
 */
package app.ui.handlers2;

import com.quavivik.solromex.features.home.settings.SettingsContentFragment;

import functions.Provider0;

import app.model.UnitSettings;

import lang.Unit;

import collections.CollectionsKt;

public final class ListSupplier implements Provider0 {
    public final int kind;

    public ListSupplier(int i) {
        this.kind = i;
    }

    @Override // functions.Provider0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SettingsContentFragment.Companion companion = SettingsContentFragment.companion;
                return new SettingsPageFragment();
            case 1:
                return Unit.INSTANCE;
            default:
                // The last four items here match, in the same order, the four that ConfigSupplier
                // returns for kind 0.
                return CollectionsKt.listOf(new UnitSettings[]{UnitSettings.Temperature.INSTANCE, UnitSettings.Wind.INSTANCE, UnitSettings.Waves.INSTANCE, UnitSettings.Pressure.INSTANCE, UnitSettings.Visibility.INSTANCE, UnitSettings.Precipitation.INSTANCE, UnitSettings.Distance.INSTANCE, UnitSettings.Speed.INSTANCE, UnitSettings.Height.INSTANCE, UnitSettings.Depth.INSTANCE});
        }
    }
}
