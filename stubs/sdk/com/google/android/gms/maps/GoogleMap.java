// Stand-in for Google Maps GoogleMap: keeps markers, camera and settings in memory, draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final List<Marker> markers = new ArrayList<Marker>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraUpdate camera;
    private OnMapClickListener clickListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        markers.add(marker);
        return marker;
    }
    public List<Marker> getMarkers() { return markers; }
    /**
     * Stores the update at once without animating, unlike Google Maps; getMarkers, getCamera and
     * getOnMapClickListener exist only here.
     */
    public void animateCamera(CameraUpdate update) { camera = update; }
    public CameraUpdate getCamera() { return camera; }
    public UiSettings getUiSettings() { return uiSettings; }
    public void setOnMapClickListener(OnMapClickListener listener) { clickListener = listener; }
    public OnMapClickListener getOnMapClickListener() { return clickListener; }
}
