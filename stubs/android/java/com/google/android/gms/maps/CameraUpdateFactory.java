// Stand-in for play-services-maps' CameraUpdateFactory (it needs Play services, which Robolectric lacks): builds
// the camera updates GoogleMap's stand-in applies. Compiled over the served jar's class.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
