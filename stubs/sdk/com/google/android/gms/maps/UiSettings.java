// Stand-in for Google Maps UiSettings: remembers the flags.
package com.google.android.gms.maps;

public class UiSettings {
    public boolean myLocationButtonEnabled, mapToolbarEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbarEnabled = enabled; }
}
