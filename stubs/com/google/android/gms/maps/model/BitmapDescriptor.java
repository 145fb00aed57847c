// Stand-in for Google Maps SDK: a marker/texture image, kept by resource id or asset name
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;
    public final String assetName;

    BitmapDescriptor(int resourceId, String assetName) {
        this.resourceId = resourceId;
        this.assetName = assetName;
    }
}
