/*
 * Captures a DetailsFragment and two strings, then defers the updateStationName call until invoke
 * runs, returning that call's result.
 */
package com.quavivik.solromex.features.details;

public final class DetailsSupplier implements functions.Provider0 {
    public final DetailsFragment fragment;
    public final String first;
    public final String second;

    public DetailsSupplier(DetailsFragment fragment, String first, String second) {
        this.fragment = fragment;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        return DetailsFragment.updateStationName(this.fragment, this.first, this.second);
    }
}
