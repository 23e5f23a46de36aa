/*
 * Relays each shared-preference change to DetailsFragment.onSettingChanged; the preferences object
 * is dropped, so only the changed key reaches the fragment.
 */
package com.quavivik.solromex.features.details;

import android.content.SharedPreferences;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final DetailsFragment fragment;

    public PreferenceChangeListener(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        DetailsFragment.onSettingChanged(this.fragment, str);
    }
}
