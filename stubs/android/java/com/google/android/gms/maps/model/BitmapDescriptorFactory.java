// Stand-in for play-services-maps' BitmapDescriptorFactory (it needs Play services, which Robolectric lacks): wraps
// the marker images for the GoogleMap stand-in. Compiled over the served jar's class.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
