// Stand-in for Baidu Location SDK: on start, reports (on the main thread) the fix set by setLocation (none until set), unless stopped first
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation location;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public static void setLocation(double latitude, double longitude) {
        location = new BDLocation(latitude, longitude);
    }

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Reports only the setLocation fix, once, and ignores the option; the Baidu SDK locates the
     * device itself and repeats fixes at the option's scan span.
     */
    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (location == null || !started) return;
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        });
    }

    public void stop() {
        started = false;
    }
}
