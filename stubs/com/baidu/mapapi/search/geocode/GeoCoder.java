// Stand-in for Baidu Search SDK: answers reverse geocodes, on the main thread, with the address set by setAddress (none until set); none after destroy
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
    private static ReverseGeoCodeResult.AddressComponent address;
    private OnGetGeoCoderResultListener listener;

    public static void setAddress(String province, String city, String district, String street, String streetNumber) {
        address = new ReverseGeoCodeResult.AddressComponent();
        address.province = province;
        address.city = city;
        address.district = district;
        address.street = street;
        address.streetNumber = streetNumber;
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        // Ignores the option's point and answers with the address last given to setAddress, where
        // Baidu looks the point up.
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(address);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
