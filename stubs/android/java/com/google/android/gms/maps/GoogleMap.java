// Stand-in for play-services-maps' GoogleMap (the real map is drawn by Google Play services, which Robolectric lacks):
// a plain map that keeps its camera, markers, tile overlays and style, turns taps into marker and map clicks, and
// draws its markers on SupportMapFragment's view. It loads no tile. Compiled over the served jar's class.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoContents(Marker marker);

        View getInfoWindow(Marker marker);
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private String mapStyleJson;
    private boolean myLocationEnabled;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Moves the camera at once (there is no frame to animate) and reports the camera idle, as the map does when a move ends. */
    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        camera = new CameraPosition(target, zoom, camera.tilt, camera.bearing);
        view.invalidate();
        mainHandler.post(() -> {
            if (callback != null) callback.onFinish();
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public final TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(tileOverlays);
        tileOverlays.add(overlay);
        return overlay;
    }

    /** Removes every marker and overlay. */
    public final void clear() {
        markers.clear();
        tileOverlays.clear();
        view.invalidate();
    }

    /** Takes the style's JSON out of its options as Play services does, from their parcel; null goes back to the default style. */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyleJson = style == null ? null : styleJson(style);
        view.invalidate();
        return true;
    }

    /** The JSON of the style the map was last given (null: the default style); this map keeps it and draws no style. */
    public String getMapStyleJson() {
        return mapStyleJson;
    }

    private static String styleJson(MapStyleOptions style) {
        Parcel parcel = Parcel.obtain();
        try {
            style.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String json = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 2) {
                    json = SafeParcelReader.createString(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            return json;
        } finally {
            parcel.recycle();
        }
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /** No info window is drawn and no marker is dragged here: these listeners are kept and never called. */
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
    }

    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    List<Marker> markers() {
        return markers;
    }

    /**
     * A tap at a point of the view: the top marker whose icon covers it is clicked (its listener's answer false
     * moves the camera to it and shows its info window, as the map does); elsewhere the map is clicked there.
     */
    void tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && marker.covers(projection.toScreenLocation(marker.getPosition()), x, y)) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                    animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
                }
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
    }
}
