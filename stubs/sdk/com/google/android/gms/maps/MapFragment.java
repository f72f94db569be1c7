// Stand-in for Google Maps MapFragment: a blank fragment holding one in-memory GoogleMap.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return new FrameLayout(inflater.getContext()); }

    public void getMapAsync(OnMapReadyCallback callback) { callback.onMapReady(map); }
}
