/*
 * Covers the tld flavour's car screen and the key list that scans for keys. AppFlavor.packageName
 * selects the flavour, and a KeyModule installed as FastBle's transport answers the Bluetooth
 * side. The @After method puts the package name back and breaks any Bluetooth connection, so later
 * tests neither inherit the tld flavour nor an open link.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TextView;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.ble.BleOperate;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import com.rennefen.digitalcarkey.kte.R;
import com.rennefen.digitalcarkey.ui.fragment.KeyListFragment;
import java.time.Duration;
import java.util.List;
import keymodule.KeyModule;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import velveza.app.core.AppFlavor;

// the tld flavour: its home, TLDCarActivity, and the key list it opens
@RunWith(RobolectricTestRunner.class)
public class TLDCarActivityTest extends BackendTest {

    @After
    public void reset() {
        // Restores the real package name that the first test overrides.
        AppFlavor.packageName = RuntimeEnvironment.getApplication().getPackageName();
        BleOperate.Companion.getInstance().breakConnect("test end");
    }

    @Test
    public void showsThePlateAndMacOfTheCurrentCar() throws Exception {
        // Switches the app to the tld flavour before any screen reads it.
        AppFlavor.packageName = "com.rennefen.digitalcarkey.tld";
        BluetoothAdapter.getDefaultAdapter().enable();
        BleManager.getInstance().setTransport(new KeyModule("DK-A1", "C0:11:22:33:44:55", "C01122334455", "A1B2C3D4E5F6"));
        login("13800000000");
        addCar("A1", "C01122334455");
        ActivityController<TLDCarActivity> screen = Robolectric.buildActivity(TLDCarActivity.class).setup();
        TLDCarActivity activity = screen.get();
        TextView plate = activity.findViewById(R.id.tv_car_number);
        // The plate is filled in only after the car data loads, so the test waits for text before
        // comparing.
        waitFor(() -> plate.getText().length() > 0);
        assertEquals("A1", plate.getText().toString());
        assertEquals("C0:11:22:33:44:55", ((TextView) activity.findViewById(R.id.tv_mac)).getText().toString());
        // Runs the screen to destroy so nothing it started keeps running into the next test.
        screen.pause().stop().destroy();
    }

    @Test
    public void theKeyListPassesOverANamelessDeviceAndListsTheKey() throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        // Overrides startScan to report a device with no name before the module's own scan
        // results.
        BleManager.getInstance().setTransport(new KeyModule("DK-Key-02", "C0:11:22:33:44:66", "C01122334466", "A1B2C3D4E5F6") {
            @Override
            public boolean startScan(Events events) {
                // The device has a null name and a MAC different from the module's.
                events.onScanResult(new BleDevice(null, "C0:00:00:00:00:01", -70, null, null));
                return super.startScan(events);
            }
        });
        LauncherActivityTest.grantPermissions();
        login("13800000000");
        ActivityController<KeyListActivity> keys = Robolectric.buildActivity(KeyListActivity.class).setup();
        // Advances the main looper by one second so work the key list posts with a delay gets to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Fragment 0 of KeyListActivity is the KeyListFragment; its unbind adapter holds the keys
        // found by the scan.
        List<CarKeyInfo> found = ((KeyListFragment) keys.get().getSupportFragmentManager().getFragments().get(0)).getUnbindAdapter().getData();
        waitFor(() -> found.get(0).getPlateNo().equals("DK-Key-02"));
        assertEquals("C0:11:22:33:44:66", found.get(0).getMacAddress());
        // A single entry shows the nameless device was passed over.
        assertEquals(1, found.size());
        keys.pause().stop().destroy();
    }
}
