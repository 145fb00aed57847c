// Stand-in for Google Maps SDK: a Gap item of a stroke pattern
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) {
        super(length);
    }
}
