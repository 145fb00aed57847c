// Stand-in for Baidu Map SDK: a marker/texture image, kept by resource id or asset name
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    public final int resourceId;
    public final String assetName;

    BitmapDescriptor(int resourceId, String assetName) {
        this.resourceId = resourceId;
        this.assetName = assetName;
    }
}
