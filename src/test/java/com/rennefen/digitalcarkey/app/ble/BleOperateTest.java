/*
 * Drives the BleOperate singleton against a simulated KeyModule that is installed as BleManager's
 * transport. An observer appends each BleState the event view model's LiveData delivers to a list.
 * Each test calls BleOperate, drains the main looper so queued callbacks run, and then asserts on
 * the recorded events, on the commands the module received, or on the connection flag. The
 * singleton and the app view models live across tests. tearDown therefore disconnects, clears the
 * current car and removes the observer, so that one test's link and events do not carry into the
 * next.
 */
package com.rennefen.digitalcarkey.app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.clj.fastble.BleManager;
import com.rennefen.digitalcarkey.app.App;
import com.rennefen.digitalcarkey.data.model.bean.BleState;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE;
import com.rennefen.digitalcarkey.ui.activity.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ble.scan.BleScanResult;
import keymodule.KeyModule;

@RunWith(RobolectricTestRunner.class)
public class BleOperateTest {
    /**
     * The third and fourth constructor values come back in the REGISTER_SUCCESS message as the
     * terminal number and the secret key. The tests also read `mac`, `received` and
     * `pressButton()` from this module.
     */
    private final KeyModule module = new KeyModule("DK-Key-01", "C0:11:22:33:44:55", "C01122334455", "A1B2C3D4E5F6");
    private final List<BleState> events = new ArrayList<>();
    /**
     * Events are kept in arrival order, and `last()` relies on that order.
     */
    private final Observer<BleState> observer = events::add;
    private BleOperate ble;

    @Before
    public void setUp() {
        BluetoothAdapter.getDefaultAdapter().enable();
        // The transport must be installed before any scan or connect, because BleManager's traffic
        // goes to this module instead of a real device.
        BleManager.getInstance().setTransport(module);
        // `observeForever` has no lifecycle owner, so the observer stays attached until `tearDown`
        // removes it.
        App.Companion.eventViewModel().getBleState().observeForever(observer);
        ble = BleOperate.Companion.getInstance();
    }

    @After
    public void tearDown() {
        // Disconnects and drains the looper before the car is cleared and the observer is removed,
        // so the disconnect's queued work runs now and not inside the next test.
        ble.breakConnect("test end");
        idle();
        App.Companion.appViewModel().getCurrentCar().setValue(null);
        App.Companion.eventViewModel().getBleState().removeObserver(observer);
    }

    private static void idle() {
        // Runs only the tasks already due on the paused main looper. Delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The car id is fixed. The MAC is the value BleOperate uses to link the current car.
     */
    private static void setCurrentCar(String mac) {
        CarKeyInfo car = new CarKeyInfo();
        car.setCarId("7");
        car.setMacAddress(mac);
        App.Companion.appViewModel().getCurrentCar().setValue(car);
    }

    /**
     * Returns the most recent event with the given code, or null. A later match overwrites an
     * earlier one, so with REGISTER followed by REGISTER_SUCCESS, asking for REGISTER_SUCCESS
     * yields the second event.
     */
    private BleState last(BLE_CODE code) {
        BleState found = null;
        for (BleState e : events) if (e.getCode() == code) found = e;
        return found;
    }

    @Test
    public void scanFindsTheKeyModule() {
        ble.startScan();
        idle();
        BleState found = last(BLE_CODE.FIND_DEVICE);
        // If no FIND_DEVICE event arrived, `found` is null and this line fails the test with a
        // NullPointerException.
        assertEquals(module.mac, found.getDevices().get(0).getMac());
        assertEquals("DK-Key-01", found.getDevices().get(0).getName());
        assertTrue(new BleScanResult(found.getDevices().get(0)).isSignatureMatched());
    }

    @Test
    public void bindTargetRegistersAndYieldsTerminalNumberAndSecretKey() {
        module.pressButton();
        ble.bindTarget(module.mac);
        idle();
        assertTrue(last(BLE_CODE.REGISTER) != null);
        BleState ok = last(BLE_CODE.REGISTER_SUCCESS);
        // Characters 4 to 16 hold the 12-character terminal number and characters 16 to 28 hold
        // the 12-character key. The first four characters are not checked.
        assertEquals("C01122334455", ok.getMsg().substring(4, 16));
        assertEquals("A1B2C3D4E5F6", ok.getMsg().substring(16, 28));
        assertEquals(module.mac, ok.getDevices().get(0).getMac());
        // Binding a key does not leave the car marked as connected.
        assertFalse(ble.isCarConnected());
    }

    @Test
    public void unlockAndLockReachTheModuleAndFlipTheLockState() {
        setCurrentCar(module.mac);
        ble.connect(module.mac, true);
        idle();
        assertTrue(ble.isCarConnected());
        assertTrue(last(BLE_CODE.CONNECTED) != null);

        ble.sendCmd240308();
        idle();
        // The newest entry in `received` is the exact hex text the module got for the unlock call.
        assertEquals("240308000000000000000024", module.received.get(module.received.size() - 1));
        // Characters 8 to 10 of the COMMON_QUERY reply read "00" after unlock and "01" after lock,
        // and the test takes that change as the lock state flipping.
        assertEquals("00", last(BLE_CODE.COMMON_QUERY).getMsg().substring(8, 10));
        assertTrue(last(BLE_CODE.UNLOCK_SUCCESS) != null);

        ble.sendCmd240408();
        idle();
        assertEquals("240408000000000000000024", module.received.get(module.received.size() - 1));
        assertEquals("01", last(BLE_CODE.COMMON_QUERY).getMsg().substring(8, 10));
        assertEquals("上锁", last(BLE_CODE.CMD_LOG).getMsg());
    }

    @Test
    public void reconnectIfBackgroundLinksTheCurrentCarAndStartsBootService() {
        setCurrentCar(module.mac);
        ble.reconnectIfBackground();
        idle();
        assertTrue(ble.isCarConnected());
        // Returns the earliest started-service intent not yet taken, which here is the one
        // `reconnectIfBackground` started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.rennefen.digitalcarkey.app.BootService", started.getComponent().getClassName());
    }

    @Test
    public void aCommandWhileDisconnectedTakesTheNotConnectedPath() {
        assertFalse(ble.isCarConnected());
        // The activity is built only to reach `sendHex`, which returns false while nothing is
        // linked.
        assertFalse(Robolectric.buildActivity(AboutActivity.class).setup().get().sendHex("24490024", true));
        ble.sendCmd240308();
        idle();
        // With no link, nothing reaches the module and no SEND event is posted.
        assertTrue(module.received.isEmpty());
        assertEquals(null, last(BLE_CODE.SEND));
    }

    @Test
    public void aKeyThatRefusesTheLargerMtuStillLinks() {
        // This anonymous module refuses every MTU request, so the test checks that the connect
        // path does not depend on a larger MTU.
        BleManager.getInstance().setTransport(new KeyModule("DK-Key-01", module.mac, "C01122334455", "A1B2C3D4E5F6") {
            @Override
            public boolean requestMtu(String mac, int mtu) {
                return false;
            }
        });
        setCurrentCar(module.mac);
        ble.connect(module.mac, true);
        idle();
        assertTrue(ble.isCarConnected());
    }

    @Test
    public void theScanServiceRestartedWithoutAnIntentKeepsRunning() {
        BleService service = Robolectric.buildService(BleService.class).create().get();
        // A null intent is what the system passes when it restarts a sticky service, and
        // START_STICKY asks for a restart again.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
    }
}
