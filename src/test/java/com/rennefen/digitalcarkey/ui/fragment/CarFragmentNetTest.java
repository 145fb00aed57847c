/*
 * Controls a car over the network from the home screen and checks the server's car state after
 * each action. The car gets a GPS terminal and is switched to network control before
 * MainTabActivity is built. Unlock and engine start must each change both the server state and the
 * selected state of their view. A second test checks that KeyNetActivity has no pending handler
 * work after it is destroyed.
 */
package com.rennefen.digitalcarkey.ui.fragment;

import static com.rennefen.digitalcarkey.app.network.ApiCalls.call;
import static com.rennefen.digitalcarkey.app.network.ApiCalls.json;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.AppViewModelsKt;
import com.rennefen.digitalcarkey.app.network.ApiCalls;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import com.rennefen.digitalcarkey.data.model.bean.CarStateBean;
import com.rennefen.digitalcarkey.kte.R;
import com.rennefen.digitalcarkey.ui.activity.KeyNetActivity;
import com.rennefen.digitalcarkey.ui.activity.MainTabActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import unnamed.CacheUtil;

// control the car over the network from the home screen (tld: KeyNetActivity)
@RunWith(RobolectricTestRunner.class)
public class CarFragmentNetTest extends BackendTest {

    /**
     * Reads the car's state from the server's GPS data, first entry.
     */
    private static CarStateBean state(CarKeyInfo car) {
        return ApiCalls.<CarStateBean>result((api, c) -> api.getGpsData(car.getCarId(), c)).get(0);
    }

    @Test
    public void unlockAndStartChangeTheCarStateTheHomeShows() throws Exception {
        login("13800000000");
        CarKeyInfo car = addCar("A1", "T00001");
        // Binding a GPS terminal lets the car be controlled over the network.
        call((api, c) -> api.bindGps(json("{\"carId\":\"" + car.getCarId() + "\",\"terminalNo\":\"G00001\"}"), c));
        CacheUtil.INSTANCE.setCtrlType(car.getCarId(), false); // network mode, as ControlSwitchActivity leaves it
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the home loads its key list after 300 ms
        // Waits until the control views are inflated and a current car has been chosen, since both
        // load after setup.
        waitFor(() -> home.findViewById(R.id.tv_ctrl_unlock) != null && AppViewModelsKt.getAppViewModel().getCurrentCar().getValue() != null);
        View unlock = home.findViewById(R.id.tv_ctrl_unlock), engine = home.findViewById(R.id.rl_ctrl_engine);

        unlock.performClick();
        // The unlock view turns selected once the command has gone through; the server must then
        // report the car unlocked.
        waitFor(unlock::isSelected);
        assertFalse(state(car).isLock());
        assertTrue(unlock.isSelected());

        engine.performClick();
        // Starting the engine asks for confirmation first.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        waitFor(engine::isSelected);
        assertTrue(state(car).isEngine());
        assertTrue(engine.isSelected());
    }

    @Test
    public void theTldMapScreenStopsRefreshingWhenClosed() throws Exception {
        login("13800000000");
        addGpsCar("A1", "T00001", "G00001");
        ActivityController<KeyNetActivity> screen = Robolectric.buildActivity(KeyNetActivity.class).setup();
        screen.pause().stop().destroy();
        // Once destroyed, the screen's handler must have no queued messages or callbacks, so its
        // refresh has stopped.
        assertFalse(screen.get().getHandler().hasMessagesOrCallbacks());
    }
}
