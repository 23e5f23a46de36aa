/*
 * Adapts a fragment's static dialog handler to a one-argument function: invoke casts its argument
 * to DialogInterface and returns whatever the handler chosen by kind returns.
 */
package com.quavivik.solromex.features.details;

import android.content.DialogInterface;

import base.BaseBindingFragment;

import app.map3.MapBaseFragment;

import com.quavivik.solromex.features.home.homePage.HomePageFragment;

public final class DetailsDialogCallback implements functions.Mapper1 {
    public final int kind;
    public final BaseBindingFragment fragment;

    public DetailsDialogCallback(BaseBindingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object dialog) {
        // Kind 0 goes to DetailsFragment, 1 to HomePageFragment and any other value to
        // MapBaseFragment; the stored fragment must be of that class, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return DetailsFragment.onDialogConfirmed((DetailsFragment) this.fragment, (DialogInterface) dialog);
            case 1:
                return HomePageFragment.onDialogDismissed((HomePageFragment) this.fragment, (DialogInterface) dialog);
            default:
                return MapBaseFragment.onDialogClosed((MapBaseFragment) this.fragment, (DialogInterface) dialog);
        }
    }

}
