/*
 * Tests the location tab in two set-ups. Without setting the area it is Location51Fragment over a
 * Baidu MapView; with area 1 it is LocationFragmentEn over a Google SupportMapFragment. Each test
 * signs in, adds a car with a GPS terminal and one track point on the backend, opens the second
 * tab, and waits until the point shows. The Baidu test then checks refresh, the activities its
 * three buttons start, and a switch to a car without GPS. The Google test checks a point reported
 * before the map was ready, then the zoom buttons.
 */
package com.rennefen.digitalcarkey.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.service.CoordinateTransform;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.AppViewModelsKt;
import com.rennefen.digitalcarkey.kte.R;
import com.rennefen.digitalcarkey.ui.activity.DriverRecordActivity;
import com.rennefen.digitalcarkey.ui.activity.MainTabActivity;
import com.rennefen.digitalcarkey.ui.activity.RailListActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.CacheUtil;

// the location tab of area 0 (Baidu), and of other areas (Google): the car on the map, refresh, and its ways on to navigation, drive records, geofences
@RunWith(RobolectricTestRunner.class)
public class Location51FragmentTest extends BackendTest {

    @Test
    public void showsTheCarOnTheMapAndRefreshes() throws Exception {
        login("13800000000");
        String carId = addGpsCar("A1", "T00001", "G00001").getCarId();
        // One fix at 30.5, 120.25 with speed 40 and direction 90; the tab must show it converted
        // for the Baidu map.
        server.addTrackPoint(carId, "2026-01-02 08:00:00", 30.5, 120.25, 40, 90);
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // tab_2 shows the second fragment, index 1 in the fragment manager.
        home.findViewById(R.id.tab_2).performClick();
        View tab = home.getSupportFragmentManager().getFragments().get(1).requireView();
        BaiduMap map = ((MapView) tab.findViewById(R.id.mapView)).getMap();
        // Overlays stay empty until the location answer arrives and the marker is drawn.
        waitFor(() -> !map.overlays.isEmpty());
        // Expected marker position: the stored coordinates passed through the same WGS-84 to BD-09
        // conversion the tab must apply, compared within 1e-9.
        double[] bd = CoordinateTransform.wgs84ToBd09(30.5, 120.25);
        Marker marker = (Marker) map.overlays.get(0);
        assertEquals(bd[0], marker.getPosition().latitude, 1e-9);
        assertEquals(bd[1], marker.getPosition().longitude, 1e-9);
        assertEquals("定位时间:2026-01-02 08:00:00", ((TextView) tab.findViewById(R.id.tv_location)).getText().toString());

        tab.findViewById(R.id.iv_refresh).performClick();
        // Refresh is checked only through the text of the toast it shows.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(home.getString(R.string.hint_refresh_location),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());

        // navigation opens the Baidu map marker (in the browser where the Baidu app is not installed)
        ComponentName browser = new ComponentName("browser", "Browser");
        // The filter matches VIEW http links in the default category, so the navigation intent can
        // resolve to the registered browser activity.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
        tab.findViewById(R.id.btn_find_car).performClick();
        // The link must carry the BD-09 coordinates, not the stored ones.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("location=" + bd[0] + "," + bd[1]));
        tab.findViewById(R.id.btn_driver_record).performClick();
        assertEquals(DriverRecordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.iv_rail).performClick();
        assertEquals(RailListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // a car without GPS: the hint says so, the last car's marker and time go
        AppViewModelsKt.getAppViewModel().getCurrentCar().setValue(addCar("B2", "T00002"));
        ((Location51Fragment) home.getSupportFragmentManager().getFragments().get(1)).onTabShown(true, "onStart");
        // B2, with no GPS, was just made current; onTabShown is called by hand so the tab reloads
        // for it as it would when shown, and the hint then reports the missing GPS.
        assertEquals(home.getString(R.string.hint_no_gps), ((TextView) tab.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_hint).getVisibility());
        assertTrue(map.overlays.isEmpty());
        // The time text is cleared to empty, not left over from A1.
        assertEquals("", ((TextView) tab.findViewById(R.id.tv_location)).getText().toString());
    }

    @After
    public void mapLoadsAtOnce() {
        // Runs after each test; loadMillis is static, so the 3000 set below would otherwise carry
        // into later tests.
        SupportMapFragment.loadMillis = 0;
    }

    @Test
    public void otherAreasShowACarReportedBeforeTheMapLoadedAndZoomAsTapped() throws Exception {
        // Area 1 makes the home build LocationFragmentEn, the type the tab is cast to below.
        CacheUtil.INSTANCE.setArea(1);
        // The map is ready only after 3000 ms of looper time, so the first location answer comes
        // before the map exists.
        SupportMapFragment.loadMillis = 3000;
        login("13800000000");
        String carId = addGpsCar("A1", "T00001", "G00001").getCarId();
        server.addTrackPoint(carId, "2026-01-02 08:00:00", 30.5, 120.25, 40, 90);
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        home.findViewById(R.id.tab_2).performClick();
        LocationFragmentEn tab = (LocationFragmentEn) home.getSupportFragmentManager().getFragments().get(1);
        TextView time = tab.requireView().findViewById(R.id.tv_location_time);
        // The time label fills from the location answer even though the map is not ready yet.
        waitFor(() -> time.getText().length() > 0);
        assertEquals("Positioning time:2026-01-02 08:00:00", time.getText().toString());

        GoogleMap map = ((SupportMapFragment) tab.getChildFragmentManager().findFragmentById(R.id.map)).map;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)); // the map loads, then the next refresh
        waitFor(() -> !map.markers.isEmpty());
        // Only longitude is checked: 120.25 unchanged shows that this tab places the stored
        // coordinates without the BD-09 conversion.
        assertEquals(120.25, map.markers.get(0).getPosition().longitude, 1e-9);
        // 14 is the starting zoom; zoom out lowers it by one and zoom in raises it by one.
        assertEquals(14, map.cameraZoom, 0);
        tab.requireView().findViewById(R.id.iv_room_out).performClick();
        assertEquals(13, map.cameraZoom, 0);
        tab.requireView().findViewById(R.id.iv_room_in).performClick();
        assertEquals(14, map.cameraZoom, 0);
    }
}
