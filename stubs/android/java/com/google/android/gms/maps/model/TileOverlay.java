// Stand-in for play-services-maps' TileOverlay (drawn by Play services, which Robolectric lacks): an overlay the
// GoogleMap stand-in holds until it is removed; no tile is loaded. Compiled over the served jar's class.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<? super TileOverlay> owner;

    public TileOverlay(List<? super TileOverlay> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
