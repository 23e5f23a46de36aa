/*
 * Click listener bound to one unit setting, its settings fragment and a tab, all fixed at
 * construction. A click forwards all three to SettingsContentFragment.onSourceTabSelected, so each
 * tab needs its own listener instance.
 */
package app.ui.handlers2;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.quavivik.solromex.features.home.settings.SettingsContentFragment;

import app.model.UnitSettings;

public final class TabClickListener implements View.OnClickListener {
    public final UnitSettings item;
    public final SettingsContentFragment fragment;
    public final TabLayout.e_2 tab;

    public TabClickListener(UnitSettings item, SettingsContentFragment fragment, TabLayout.e_2 tab) {
        this.item = item;
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public final void onClick(View view) {
        SettingsContentFragment.onSourceTabSelected(this.item, this.fragment, this.tab);
    }
}
