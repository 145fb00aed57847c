/*
 * Robolectric tests of the drive record screens for a car with a GPS terminal. Track points are
 * seeded on the test server, then checked as the statistics on DriverRecordActivity and as the
 * track on the detail screen its query button starts. CacheUtil's area value chooses that detail
 * screen: with 1 the query starts DriveDetailActivityEn with a Google map fragment, and with 0 it
 * starts DriveDetailActivity with a Baidu MapView, as each test asserts. queryToday wraps the
 * query and builds whichever screen was started.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.baidu.mapapi.map.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.kte.R;
import java.time.LocalDate;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.CacheUtil;

// drive records of the current car: today's statistics, and the day's track on the map
@RunWith(RobolectricTestRunner.class)
public class DriverRecordActivityTest extends BackendTest {

    /** The records screen's query of today, and the detail screen it starts. */
    private static <T extends Activity> T queryToday(Class<T> detail) {
        DriverRecordActivity records = Robolectric.buildActivity(DriverRecordActivity.class).setup().get();
        records.findViewById(R.id.btn_record).performClick();
        // The detail screen is built from the started intent as it is, so it gets whatever extras
        // the records screen put on it.
        Intent intent = shadowOf(records).getNextStartedActivity();
        assertEquals(detail.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(detail, intent).setup().get();
    }

    @Test
    public void showsTheDaysStatisticsAndItsTrack() throws Exception {
        login("13800000000");
        String carId = addGpsCar("A1", "T00001", "G00001").getCarId(), day = LocalDate.now().toString();
        // Two points five minutes apart and 0.01 degree of latitude apart, with 30 and then 60 in
        // the next argument; 60 later shows as the maximum speed.
        server.addTrackPoint(carId, day + " 08:00:00", 30.0, 120.0, 30, 0);
        server.addTrackPoint(carId, day + " 08:05:00", 30.01, 120.0, 60, 0);
        CacheUtil.INSTANCE.setArea(1);
        DriverRecordActivity records = Robolectric.buildActivity(DriverRecordActivity.class).setup().get();
        // The statistics load asynchronously; the test waits until the mileage row exists and its
        // text is non-empty.
        waitFor(() -> records.findViewById(R.id.iv_drive_mileage) != null
                && ((TextView) records.findViewById(R.id.iv_drive_mileage).findViewById(R.id.tv_desc)).length() > 0);
        // 0.01 degree of latitude is about 1.112 km, shown as "1.11km"; the maximum speed is the
        // larger of the two seeded values.
        assertEquals("1.11km", ((TextView) records.findViewById(R.id.iv_drive_mileage).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("60km/h", ((TextView) records.findViewById(R.id.iv_drive_max).findViewById(R.id.tv_desc)).getText().toString());
        // The default query range starts at midnight of the current day.
        assertEquals(day + " 00:00:00", ((TextView) records.findViewById(R.id.tv_start)).getText().toString());

        ((Toolbar) records.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_calendar, 0);
        // The calendar toolbar action shows a popup window for picking a date.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        DriveDetailActivityEn detail = queryToday(DriveDetailActivityEn.class);
        SupportMapFragment map = (SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.map);
        // Waits for the first polyline on the fragment's map, then checks that it holds both
        // seeded points in order.
        waitFor(() -> !map.map.polylines.isEmpty());
        List<LatLng> track = map.map.polylines.get(0).options.points;
        assertEquals(2, track.size());
        assertEquals(30.01, track.get(1).latitude, 0);
    }

    @Test
    public void aDayWithoutTrackSaysSo() throws Exception {
        login("13800000000");
        addGpsCar("A1", "T00001", "G00001");
        CacheUtil.INSTANCE.setArea(1);
        DriveDetailActivityEn detail = queryToday(DriveDetailActivityEn.class);
        // With no points seeded for the day, the detail screen shows the empty-track hint as a
        // message.
        String hint = detail.getString(R.string.hint_empty_driver);
        waitFor(() -> hint.equals(message()));
        assertEquals(hint, message());
    }

    @Test
    public void theReplayShowsTheRecordedSpeed() throws Exception {
        login("13800000000");
        String carId = addGpsCar("A1", "T00001", "G00001").getCarId(), day = LocalDate.now().toString();
        server.addTrackPoint(carId, day + " 08:00:00", 30.0, 120.0, 30, 0);
        server.addTrackPoint(carId, day + " 08:05:00", 30.01, 120.0, 60, 0);
        CacheUtil.INSTANCE.setArea(0);
        DriveDetailActivity detail = queryToday(DriveDetailActivity.class);
        // The replay is started only once the Baidu map has an overlay, so the track is drawn.
        waitFor(() -> !((MapView) detail.findViewById(R.id.map)).getMap().overlays.isEmpty());
        detail.findViewById(R.id.tv_start).performClick();
        idle();
        // After the replay starts, the description ends with the first point's speed, 30.
        String desc = ((TextView) detail.findViewById(R.id.tv_desc)).getText().toString();
        assertTrue(desc, desc.endsWith(":30km/h"));
    }
}
