// Stand-in for Google Maps SDK: one item of a stroke pattern
package com.google.android.gms.maps.model;

public class PatternItem {
    public final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
