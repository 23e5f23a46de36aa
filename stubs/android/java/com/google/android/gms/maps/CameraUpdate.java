// Stand-in for play-services-maps' CameraUpdate (made by Play services, which Robolectric lacks): the camera target
// and zoom GoogleMap's stand-in moves to. Compiled over the served jar's class.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
