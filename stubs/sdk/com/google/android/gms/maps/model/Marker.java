// Stand-in for Google Maps model.Marker.
package com.google.android.gms.maps.model;

public class Marker {
    private final LatLng position;
    private final String title;
    private boolean infoWindowShown;

    public Marker(LatLng position, String title) { this.position = position; this.title = title; }
    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    /**
     * Only sets the flag isInfoWindowShown reads; nothing is shown.
     */
    public void showInfoWindow() { infoWindowShown = true; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
}
