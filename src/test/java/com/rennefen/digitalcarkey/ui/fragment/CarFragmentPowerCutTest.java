/*
 * Runs the home screen against a KeyModule that answers as the car's key over the BLE transport,
 * with the key's power cut on. Tapping tv_enable sends a frame to the key and opens the
 * verification view, which shows the key's code. A wrong typed code still goes to the key, but the
 * cut and the view stay. The matching code clears the cut and hides the view. The link is broken
 * after the test because BleOperate is fetched from getInstance and outlives it.
 */
package com.rennefen.digitalcarkey.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.clj.fastble.BleManager;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.App;
import com.rennefen.digitalcarkey.app.ble.BleOperate;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import com.rennefen.digitalcarkey.kte.R;
import com.rennefen.digitalcarkey.ui.activity.MainTabActivity;
import java.time.Duration;
import keymodule.KeyModule;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// the power-cut code on the home screen (tv_enable → the key's code → VerifyBleView → the typed code to the key)
@RunWith(RobolectricTestRunner.class)
public class CarFragmentPowerCutTest extends BackendTest {
    /**
     * Fake key module: its terminal number matches the car bound below, and every frame it gets is
     * appended to received.
     */
    private final KeyModule module = new KeyModule("DK-Key-01", "C0:11:22:33:44:55", "C01122334455", "A1B2C3D4E5F6");

    @After
    public void breakLink() {
        // Runs after each test so a later test does not start with this module still linked.
        BleOperate.Companion.getInstance().breakConnect("test end");
    }

    private static void idle(int ms) {
        // Runs the main-looper tasks that fall due within ms of simulated time; each tap is
        // followed by this so posted BLE replies and view changes land before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aWrongCodeIsAskedAgainAndTheRightOneReleasesThePowerCut() throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        BleManager.getInstance().setTransport(module);
        module.powerCut = true;
        login("13800000000");
        CarKeyInfo car = addCar("A1", "C01122334455");
        // The car gets the module's MAC and is made current before the activity is built, so the
        // home opens on this car and can reach this module.
        car.setMacAddress(module.mac);
        App.Companion.appViewModel().getCurrentCar().setValue(car);
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle(1000);
        View view = home.getSupportFragmentManager().getFragments().get(0).getView();
        View verify = view.findViewById(R.id.verify_ble);
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_enable).getVisibility());
        assertEquals(View.GONE, verify.getVisibility());

        view.findViewById(R.id.tv_enable).performClick();
        idle(100);
        // The last frame the module received is the request the tap sent.
        assertEquals("2452010024", module.received.get(module.received.size() - 1));
        assertEquals(View.VISIBLE, verify.getVisibility());
        assertEquals("验证码123456", ((TextView) verify.findViewById(R.id.tv_code)).getText().toString());

        ((EditText) verify.findViewById(R.id.et_code)).setText("654321");
        verify.findViewById(R.id.tv_send).performClick();
        idle(100);
        // The wrong code reaches the module, yet the cut stays on and the view stays open for
        // another try.
        assertEquals("24520606050403020124", module.received.get(module.received.size() - 1));
        assertTrue(module.powerCut);
        assertEquals(View.VISIBLE, verify.getVisibility());

        ((EditText) verify.findViewById(R.id.et_code)).setText("123456");
        verify.findViewById(R.id.tv_send).performClick();
        idle(100);
        assertFalse(module.powerCut);
        assertEquals(View.GONE, verify.getVisibility());
    }
}
