// Stand-in for Google Maps SDK: a polyline kept on a GoogleMap
package com.google.android.gms.maps.model;

public final class Polyline {
    public final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
