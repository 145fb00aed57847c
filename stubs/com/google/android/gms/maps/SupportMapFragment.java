// Stand-in for Google Maps SDK: the map fragment; hands its one GoogleMap to getMapAsync callbacks on the main thread, loadMillis after the call
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    public final GoogleMap map = new GoogleMap();
    /** How long a map takes to load; a test may set it (0 by default). */
    public static long loadMillis;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Empty view, unlike the real fragment's MapView.
        return new View(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onMapReady(map), loadMillis);
    }
}
