// Stand-in for play-services-maps' Marker (drawn by Play services, which Robolectric lacks): a marker of the
// GoogleMap stand-in with its position, texts, icon and anchor; the map draws it and hit-tests taps on its icon.
// Compiled over the served jar's class.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

public class Marker {
    /** A marker without an icon is hit-tested as a square of this many pixels. */
    private static final int DEFAULT_ICON_SIZE = 48;
    private static int lastId;

    private final String id = "m" + lastId++;
    private final List<? super Marker> owner;
    private final View mapView;
    private final float anchorU;
    private final float anchorV;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float zIndex;
    private boolean visible;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, List<? super Marker> owner, View mapView) {
        this.owner = owner;
        this.mapView = mapView;
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.invalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        mapView.invalidate();
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        mapView.invalidate();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        owner.remove(this);
        mapView.invalidate();
    }

    private RectF iconBounds(Point screen) {
        Bitmap bitmap = icon != null ? icon.bitmap : null;
        float width = bitmap != null ? bitmap.getWidth() : DEFAULT_ICON_SIZE;
        float height = bitmap != null ? bitmap.getHeight() : DEFAULT_ICON_SIZE;
        float left = screen.x - anchorU * width;
        float top = screen.y - anchorV * height;
        return new RectF(left, top, left + width, top + height);
    }

    /** For the map stand-in: whether a tap at (x, y) falls on this marker's icon drawn at the screen point. */
    public boolean covers(Point screen, float x, float y) {
        return iconBounds(screen).contains(x, y);
    }

    /** For the map stand-in: draws the icon at the screen point. */
    public void draw(Canvas canvas, Point screen) {
        if (icon != null && icon.bitmap != null) {
            canvas.drawBitmap(icon.bitmap, null, iconBounds(screen), null);
        }
    }
}
