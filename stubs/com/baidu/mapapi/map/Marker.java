// Stand-in for Baidu Map SDK: a marker overlay
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng position;
    private float rotate;
    private boolean perspective;
    public BitmapDescriptor icon;

    Marker(MarkerOptions options) {
        super(options);
        position = options.position;
        rotate = options.rotate;
        perspective = options.perspective;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        // Only stores the point; in Baidu's SDK this also moves the marker on the map.
        this.position = position;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public boolean isPerspective() {
        return perspective;
    }

    public void setPerspective(boolean perspective) {
        this.perspective = perspective;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
