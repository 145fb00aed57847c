// Stand-in for Google Maps SDK: a marker kept on a GoogleMap
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private float rotation;
    public BitmapDescriptor icon;
    public final float zIndex;

    public Marker(MarkerOptions options) {
        position = options.position;
        rotation = options.rotation;
        icon = options.icon;
        zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
