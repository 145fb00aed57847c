/*
 * Each test signs in, binds car A1 to module a1 and then drives MainTabActivity and the screens
 * its views start. open taps a view, checks that the started intent names the expected activity,
 * stops the home as a covered screen would be, and builds that activity from the intent. backHome
 * closes that screen, or with null only stops the home, and then restarts the home; this is how a
 * return to the app is played. lastFrame on each fake module shows which module a command reached.
 */
package com.rennefen.digitalcarkey.ui.fragment;

import static com.rennefen.digitalcarkey.app.network.ApiCalls.call;
import static com.rennefen.digitalcarkey.app.network.ApiCalls.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.clj.fastble.BleManager;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.AppViewModelsKt;
import com.rennefen.digitalcarkey.app.ble.BleOperate;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import com.rennefen.digitalcarkey.kte.R;
import com.rennefen.digitalcarkey.ui.activity.CarListActivity;
import com.rennefen.digitalcarkey.ui.activity.CarModelListActivity;
import com.rennefen.digitalcarkey.ui.activity.ControlSwitchActivity;
import com.rennefen.digitalcarkey.ui.activity.MainTabActivity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import keymodule.KeyModule;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.CacheUtil;

// BLE control, control mode and car picture: the home (MainTabActivity -> CarFragment) and the screens it opens
@RunWith(RobolectricTestRunner.class)
public class CarFragmentTest extends BackendTest {
    /**
     * Two modules with distinct MACs and terminal numbers; the lock-and-unlock test moves
     * BleManager's transport from a1 to b2 to bring B2's key in range.
     */
    private final KeyModule a1 = new KeyModule("DK-A1", "C0:11:22:33:44:55", "C01122334455", "A1B2C3D4E5F6");
    private final KeyModule b2 = new KeyModule("DK-B2", "C0:66:77:88:99:AA", "C066778899AA", "0A1B2C3D4E5F");
    private final BleOperate ble = BleOperate.Companion.getInstance();
    private ActivityController<MainTabActivity> home;
    private CarKeyInfo car;

    @Before
    public void signIn() throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        // a1 is the transport from the start, so A1's car can link once the home opens.
        BleManager.getInstance().setTransport(a1);
        login("13800000000");
        // A1 is bound with a1's terminal number; car keeps it so tests can use its id.
        car = addCar("A1", a1.terminalNo);
    }

    /**
     * Gives the backend one car picture, sedan.png copied from the launcher icon, as the only file
     * under cars; the picture test expects exactly that one item.
     */
    @Override
    protected File files() throws Exception {
        Path dir = Files.createTempDirectory("files");
        Files.copy(Paths.get("src/main/res/mipmap/ic_launcher.png"), Files.createDirectory(dir.resolve("cars")).resolve("sedan.png"));
        return dir.toFile();
    }

    @After
    public void leave() {
        // Relies on openHome having set home; every test here calls it.
        home.pause().stop().destroy();
        ble.breakConnect("test end");
    }

    private void openHome() throws Exception {
        home = Robolectric.buildActivity(MainTabActivity.class).setup();
        // One second of looper time lets the home start; the wait then holds until the app view
        // model has a current car.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> AppViewModelsKt.getAppViewModel().getCurrentCar().getValue() != null);
        idle();
    }

    private String text(int id) {
        return ((TextView) home.get().findViewById(id)).getText().toString();
    }

    /** Taps a view of the home and opens the screen it starts. */
    private <T extends Activity> ActivityController<T> open(int id, Class<T> type) {
        home.get().findViewById(id).performClick();
        // Takes the intent the tap started; if the tap started nothing this is null and the next
        // line fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The home is paused and stopped as it would be under the new screen, so backHome can
        // restart it.
        home.pause().stop();
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The screen on top closes (or the user leaves and comes back): the home shows again. */
    private void backHome(ActivityController<?> screen) {
        // With null, the user is taken to have left the app: only the home stops, then it is
        // restarted and resumed like a return to the app.
        if (screen != null) screen.pause().stop().destroy();
        else home.pause().stop();
        home.restart().start().resume();
        idle();
    }

    private String lastFrame(KeyModule module) {
        return module.received.get(module.received.size() - 1);
    }

    @Test
    public void lockAndUnlockReachTheCurrentCarsModuleAndFollowTheCarPickedInTheList() throws Exception {
        addCar("B2", b2.terminalNo);
        openHome();
        // Commands are sent only after BLE reports the car linked; a tap before that would not
        // reach the module.
        waitFor(ble::isCarConnected);
        home.get().findViewById(R.id.tv_ctrl_unlock).performClick();
        assertEquals("240308000000000000000024", lastFrame(a1));
        home.get().findViewById(R.id.tv_ctrl_lock).performClick();
        assertEquals("240408000000000000000024", lastFrame(a1));

        // B2 picked while its key is out of range: A1's link goes, nothing reaches A1's module
        ActivityController<CarListActivity> list = open(R.id.tv_plate, CarListActivity.class);
        RecyclerView rv = list.get().findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt would
        // return null without these two calls.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Picks the second row; the plate check after backHome shows that this is B2.
        rv.getChildAt(1).findViewById(R.id.rl_item).performClick();
        backHome(list);
        assertEquals("B2", text(R.id.tv_plate));
        assertFalse(BleManager.getInstance().isConnected(a1.mac));
        // a1's frame count before the tap; the same count after it shows the lock reached no
        // module.
        int sent = a1.received.size();
        home.get().findViewById(R.id.tv_ctrl_lock).performClick();
        assertFalse(ble.isCarConnected());
        assertEquals(sent, a1.received.size());

        // B2's key comes in range, the user comes back to the app: Lock reaches B2's module
        BleManager.getInstance().setTransport(b2);
        // Ten seconds of looper time pass with b2 as the transport before the app comes back to
        // the front.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        backHome(null);
        waitFor(ble::isCarConnected);
        home.get().findViewById(R.id.tv_ctrl_lock).performClick();
        assertEquals("240408000000000000000024", lastFrame(b2));
        assertEquals(sent, a1.received.size());
    }

    @Test
    public void networkModeSavedInControlSwitchShowsOnTheOpenHome() throws Exception {
        // Binds a GPS terminal to the car through the API before the home opens, so network
        // control can be chosen for it.
        call((api, c) -> api.bindGps(json("{\"carId\":\"" + car.getCarId() + "\",\"terminalNo\":\"G0001\"}"), c));
        openHome();
        assertEquals("蓝牙控车", text(R.id.tv_ctrl));
        ActivityController<ControlSwitchActivity> sw = open(R.id.tv_ctrl, ControlSwitchActivity.class);
        sw.get().findViewById(R.id.rb_net).performClick();
        sw.get().findViewById(R.id.btn_confirm).performClick();
        backHome(sw);
        // false from getCtrlType marks network control for this car id, matching the label;
        // CacheUtilTest shows that a car never set reads true.
        assertFalse(CacheUtil.INSTANCE.getCtrlType(car.getCarId()));
        assertEquals("网络控车", text(R.id.tv_ctrl));
    }

    @Test
    public void networkModeIsRefusedForACarWithoutGps() throws Exception {
        openHome();
        ActivityController<ControlSwitchActivity> sw = open(R.id.tv_ctrl, ControlSwitchActivity.class);
        sw.get().findViewById(R.id.rb_net).performClick();
        sw.get().findViewById(R.id.btn_confirm).performClick();
        backHome(sw);
        // Without a bound GPS terminal the confirm is refused, and the label stays on Bluetooth
        // control.
        assertEquals("蓝牙控车", text(R.id.tv_ctrl));
    }

    @Test
    public void aPicturePickedInCarModelListShowsOnTheHome() throws Exception {
        openHome();
        ImageView picture = home.get().findViewById(R.id.iv_car);
        // Before picking, the view holds a drawable that is not a bitmap.
        assertFalse(picture.getDrawable() instanceof BitmapDrawable);
        ActivityController<CarModelListActivity> models = open(R.id.iv_car, CarModelListActivity.class);
        RecyclerView rv = models.get().findViewById(R.id.rv_list);
        // One item: the single file that files() put under cars.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.getChildAt(0).performClick();
        backHome(models);
        // The picture loads asynchronously, so the test waits for the bitmap before asserting it.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
    }
}
