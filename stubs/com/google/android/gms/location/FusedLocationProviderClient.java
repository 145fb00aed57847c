// Stand-in for Play services location: the fused location client; reports the fix set by setLastLocation (none until set)
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    private static Location lastLocation;

    public static void setLastLocation(Location location) {
        lastLocation = location;
    }

    public Task<Location> getLastLocation() {
        return new Task<>(lastLocation, null);
    }
}
