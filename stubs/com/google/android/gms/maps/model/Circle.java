// Stand-in for Google Maps SDK: a circle kept on a GoogleMap
package com.google.android.gms.maps.model;

public final class Circle {
    public final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }
}
