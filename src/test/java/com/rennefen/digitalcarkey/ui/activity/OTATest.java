/*
 * Flashes a firmware file into the key module over FastBle and checks the result on screen and in
 * the module. The module is installed as BleManager's transport, and the user logs in. A car is
 * added, given the module's MAC and made current. Then 5000 random bytes are written to a file,
 * and OTA is opened with that file's path published through eventViewModel. Pressing start must
 * end with full progress and the module holding exactly those bytes.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.clj.fastble.BleManager;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.R;
import com.rennefen.digitalcarkey.app.App;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import keymodule.KeyModule;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// firmware upgrade of the key from a local file, over FastBle to the key module stand-in
@RunWith(RobolectricTestRunner.class)
public class OTATest extends BackendTest {
    private ActivityController<OTA> controller;

    @After
    public void leave() {
        controller.destroy();
    }

    @Test
    public void aLocalFileIsFlashedIntoTheKeyModule() throws Exception {
        KeyModule module = new KeyModule("DK-Key-01", "C0:11:22:33:44:55", "C01122334455", "A1B2C3D4E5F6");
        // Bluetooth is enabled before the transport is installed and anything connects.
        BluetoothAdapter.getDefaultAdapter().enable();
        BleManager.getInstance().setTransport(module);
        login("13800000000");
        CarKeyInfo car = addCar("A1", "C01122334455");
        // The car's MAC is replaced by the module's so OTA talks to this module.
        car.setMacAddress(module.mac);
        App.Companion.appViewModel().getCurrentCar().setValue(car);
        byte[] firmware = new byte[5000];
        // The fixed seed 7 makes the firmware image identical on every run.
        new Random(7).nextBytes(firmware);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "key.bin");
        Files.write(file.toPath(), firmware);

        // GCSet51 opens OTA; SelectFileActivity's confirm hands over the picked file's path
        controller = Robolectric.buildActivity(OTA.class, new Intent(RuntimeEnvironment.getApplication(), OTA.class)).setup();
        OTA activity = controller.get();
        // The path arrives after setup, the same way a picked file is handed over from the file
        // selector.
        App.Companion.eventViewModel().getSelectFilePath().setValue(file.getAbsolutePath());
        activity.findViewById(R.id.btn_start).performClick();
        // module.image stays null until the transfer completes; after that, progress and status
        // text are checked.
        waitFor(() -> module.image != null);

        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.npb_progress)).getProgress());
        assertEquals("升级完成", ((TextView) activity.findViewById(R.id.tv_update_info)).getText().toString());
        assertArrayEquals(firmware, module.image);
    }
}
