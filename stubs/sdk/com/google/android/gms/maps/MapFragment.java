// Stand-in for Google Maps MapFragment: a blank fragment holding one in-memory GoogleMap.
package com.google.android.gms.maps;

import android.app.Fragment;

public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(OnMapReadyCallback callback) { callback.onMapReady(map); }
}
