/*
 * Supplier whose result depends on kind. Kind 0 yields a fixed list of four unit settings:
 * distance, speed, height and depth. Any other kind constructs an object from the rate package,
 * passes it four resource ids and returns what b() produces.
 */
package app.ui.handlers2;

import com.quavivik.solromex.features.home.settings.SettingsContentFragment;
import com.telriro.premiumhelper.ui.rate.RateBarDialog;

import functions.Provider0;

import app.model.UnitSettings;

import collections.CollectionsKt;

public final class ConfigSupplier implements Provider0 {
    /**
     * Only 0 is handled specially, so any other value, negative ones included, takes the second
     * branch.
     */
    public final int kind;

    public ConfigSupplier(int i) {
        this.kind = i;
    }

    @Override // functions.Provider0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SettingsContentFragment.Companion companion = SettingsContentFragment.companion;
                return CollectionsKt.listOf(new UnitSettings[]{UnitSettings.Distance.INSTANCE, UnitSettings.Speed.INSTANCE, UnitSettings.Height.INSTANCE, UnitSettings.Depth.INSTANCE});
            default:
                RateBarDialog.a_2 rateCompanion = RateBarDialog.r;
                // Created with all-null arguments; each of the next four calls passes exactly one
                // resource id before b() gives the returned value.
                com.telriro.premiumhelper.ui.rate.g_2.a_2 builder = new com.telriro.premiumhelper.ui.rate.g_2.a_2(null, null, null, null, null, null, 63, null);
                builder.c(2131100635);
                builder.e(2131100680);
                builder.f(2131100649);
                builder.d(2131100678);
                return builder.b();
        }
    }
}
