// Stand-in for play-services-maps' UiSettings (kept by Play services, which Robolectric lacks): the map's gesture
// settings, kept for GoogleMap's stand-in. Compiled over the served jar's class.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomGesturesEnabled = true;

    UiSettings() {
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
