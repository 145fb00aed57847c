/*
 * Gets the device's last known location from the fused location provider for a given Activity and
 * hands it to a single LocationCallback. requestLocation first checks fine-location permission and
 * whether the GPS provider is on. Missing permission is reported to the callback; GPS being off
 * only shows a dialog that links to the system location settings, and no callback is made. Static
 * helpers reverse-geocode coordinates into an address string and open walking directions in Google
 * Maps through a web link. release drops the dialog, map and activity references.
 */
package app.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.rennefen.digitalcarkey.app.util.AppUtil;
import com.rennefen.digitalcarkey.kte.R;

import java.util.List;
import java.util.Locale;

/**
 * 安全的使用fused方式获取定位
 */
public class LocationHelper {

    /**
     * Bound to the activity passed to the constructor and created only once, there.
     */
    public final FusedLocationProviderClient locationClient;

    /**
     * Kept so that a repeated GPS check replaces an open dialog instead of stacking another one,
     * and so release can dismiss it.
     */
    public AlertDialog settingsDialog;

    public Activity activity;
    public GoogleMap map;


    public LocationHelper(Activity activity, GoogleMap map) {
        this.map = map;
        this.activity = activity;
        locationClient = LocationServices.getFusedLocationProviderClient(activity);
    }

    /**
     * Example: LatLng(31.2, 121.5) becomes destination "31.2,121.5" in a walking-directions URL.
     * Nothing opens if there is no top activity.
     */
    public static void navigateTo(LatLng latLng) {
        String lat = "" + latLng.latitude;
        String lng = "" + latLng.longitude;
        String destination = lat + "," + lng;

        // The coordinates are already strings from concatenation, which always uses '.', so the
        // default locale in format cannot change the decimal separator.
        String link = String.format(Locale.getDefault(), "https://www.google.com/maps/dir/?api=1" + "&destination=%s&travelmode=walking", destination);

        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            Intent intent = AppUtil.getUrlIntent(link);
            top.startActivity(intent);
        }
    }

    /**
     * 获取当前地点的详细信息
     *
     * @param context   上下文
     * @param latitude  纬度
     * @param longitude 经度
     * @return 获取的地址信息;
     */
    public static String getAddress(Context context, double latitude, double longitude) {
        // Asks for at most one result. An empty list makes get(0) throw, and the catch then
        // returns "". Address lines are joined with no separator.
        Geocoder gc = new Geocoder(context, Locale.getDefault());
        List<Address> locationList;
        String address = "";
        try {
            locationList = gc.getFromLocation(latitude, longitude, 1);
            Address locationAddress = locationList.get(0);
            address = locationAddress.getAddressLine(0) + locationAddress.getAddressLine(1) + locationAddress.getAddressLine(2);

            // Absent address lines come back as null and turn into the literal text "null" when
            // concatenated; this strips that text.
            address = address.replaceAll("null", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    private void onLocationResult(Task<Location> task) {
        if (task.isSuccessful()) {
            // A successful task can still yield null when no cached fix exists. In that case
            // getException() is also null, so the callback may receive null for both arguments.
            Location location = task.getResult();
            if (location != null) {
                LogUtils.d("定位成功:" + location.toString());
                if (listener != null) {
                    listener.onLocation(location, null);
                }
            } else {
                LogUtils.d("定位失败:");
                if (listener != null) {
                    listener.onLocation(null, task.getException());
                }
            }
        } else {
            // For a failed task getException() is non-null, so toString is safe here.
            LogUtils.d("定位失败:" + task.getException().toString());
            if (listener != null) {
                listener.onLocation(null, task.getException());
            }
        }
    }


    public void requestLocation() {
        try {
            if (hasPermission()) {
                if (!checkGpsEnabled()) {
                    // With GPS off, checkGpsEnabled has already shown the settings dialog, and the
                    // listener gets no callback.
                    return;
                }
                Task<Location> lastLocation = locationClient.getLastLocation();
                // Binding the listener to the activity means Tasks removes it when the activity
                // stops, so a late result is not delivered to a stopped screen.
                lastLocation.addOnCompleteListener(activity, task -> onLocationResult(task));
            } else {
                if (listener != null) {
                    listener.onLocation(null, new Exception("do not have permission"));
                }
            }
        } catch (SecurityException e) {
            String msg = "定位失败2:" + e.toString();
            LogUtils.d(msg);
            e.printStackTrace();
            if (listener != null) {
                listener.onLocation(null, e);
            }
        }
    }

    public boolean hasPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查GPS是否开启
     */
    public boolean checkGpsEnabled() {
        //检查GPS是否开启
        LocationManager locationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; a device with only network location enabled is treated as
        // disabled.
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!enabled) {
            if (settingsDialog != null && settingsDialog.isShowing()) {
                settingsDialog.dismiss();
            }
            // The dialog is built on the current top activity rather than the stored one, so it
            // still works when another screen is in front.
            settingsDialog = new AlertDialog.Builder(ActivityUtils.getTopActivity())
                    .setTitle(R.string.alert)
                    .setMessage(R.string.hint_open_location)
                    .setPositiveButton(R.string.set, (dialog, which) -> ActivityUtils.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .create();
            settingsDialog.show();
        }

        return enabled;
    }

    public void release() {
        try {
            if (settingsDialog != null && settingsDialog.isShowing()) {
                settingsDialog.dismiss();
            }
            settingsDialog = null;
            map = null;
            this.activity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LocationCallback listener;

    public void setListener(LocationCallback listener) {
        this.listener = listener;
    }

    public interface LocationCallback {
        /**
         * @param ex 错误数据,可能是空的
         */
        void onLocation(Location location, Exception ex);
    }

}
