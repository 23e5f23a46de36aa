// Stand-in for play-services-maps' BitmapDescriptor (a handle on an image held by Play services, which Robolectric
// lacks): the marker image itself. Compiled over the served jar's class.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
