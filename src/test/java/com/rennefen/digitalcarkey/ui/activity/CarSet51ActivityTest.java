/*
 * Robolectric tests of the car settings screen and the screens it starts: binding and unbinding
 * GPS, editing the plate and time zone, deleting and transferring a car, plus a plate-input
 * recreation check and a settings tab on the kcd flavour. Most tests log in, add a car and open
 * CarSet51Activity through open, with that car made current. They click rows, follow each started
 * intent with next and confirm dialogs with positive. Outcomes are read back from the backend
 * through cars(), so the tests wait with waitFor until the asynchronous request has landed.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static com.rennefen.digitalcarkey.app.network.ApiCalls.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.AppConfig;
import com.rennefen.digitalcarkey.app.AppViewModelsKt;
import com.rennefen.digitalcarkey.app.network.ApiCalls;
import com.rennefen.digitalcarkey.app.weight.Label51;
import com.rennefen.digitalcarkey.app.weight.keyboard.view.KeyboardView;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import com.rennefen.digitalcarkey.data.model.bean.CarSetInfo;
import com.rennefen.digitalcarkey.kte.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import velveza.app.core.AppFlavor;

// bind/unbind GPS, transfer, edit plate, time zone, unbind: the car's settings screens
@RunWith(RobolectricTestRunner.class)
public class CarSet51ActivityTest extends BackendTest {

    /**
     * AppFlavor.packageName is a static that one test changes, so it is put back to the
     * application's own package after every test; otherwise the flavour would carry into later
     * tests.
     */
    @After
    public void resetFlavour() {
        AppFlavor.packageName = RuntimeEnvironment.getApplication().getPackageName();
    }

    /**
     * Reads the logged-in account's digital keys straight from the backend; each test adds a
     * single car, so get(0) is that car.
     */
    private static List<CarKeyInfo> cars() {
        return result((api, c) -> api.getDigitalKeys(c));
    }

    /** The car's settings as the car list's "set" opens them, with the car current. */
    private static ActivityController<CarSet51Activity> open(CarKeyInfo car) {
        // The car is both set as the current car and passed under AppConfig's intent key, so the
        // screen finds it either way.
        AppViewModelsKt.getAppViewModel().getCurrentCar().setValue(car);
        return Robolectric.buildActivity(CarSet51Activity.class, new Intent(RuntimeEnvironment.getApplication(), CarSet51Activity.class)
                .putExtra(AppConfig.Companion.getIntentKey(), car)).setup();
    }

    /**
     * Takes the intent the given activity started, asserts its target class and builds that
     * activity from the same intent, so its extras carry over. getNextStartedActivity removes the
     * intent from the queue, so each started screen can be followed only once.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Presses the positive button of the latest dialog; the cast fails if that dialog is not a
     * MaterialDialog.
     */
    private static void positive() {
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    }

    @Test
    public void bindsAGpsTerminalThenUnbindsIt() throws Exception {
        login("13800000000");
        CarSet51Activity set = open(addCar("A1", "T00001")).get();
        set.findViewById(R.id.l_gps).performClick();
        BindGpsActivity51 bind = next(set, BindGpsActivity51.class);
        EditText input = bind.findViewById(R.id.et_input);
        input.setText("G01");
        bind.findViewById(R.id.btn_submit).performClick();
        // The short terminal number "G01" is refused with the input hint as a toast, while
        // "G00001" below is accepted.
        assertEquals(bind.getString(R.string.hint_input_terminal), toast());
        input.setText("G00001");
        bind.findViewById(R.id.btn_submit).performClick();
        // Binding answers asynchronously, so the test polls the backend until the car reports a
        // GPS before reading its terminal number.
        waitFor(() -> cars().get(0).getGps() != null);
        assertEquals("G00001", cars().get(0).getGps().getTerminalNo());
        waitFor(() -> bind.getString(R.string.operate_success).equals(message()));
        positive();
        // Confirming the success dialog leads to the car list.
        assertEquals(CarListActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());

        // Reopens with the car as the backend now returns it, so l_gps shows the bound terminal;
        // tapping it again asks to unbind, and after the confirmed screen finishes the backend has
        // no GPS for the car.
        set = open(cars().get(0)).get();
        assertEquals("G00001", ((Label51) set.findViewById(R.id.l_gps)).getDesc());
        set.findViewById(R.id.l_gps).performClick();
        positive();
        waitFor(set::isFinishing);
        assertNull(cars().get(0).getGps());
    }

    @Test
    public void editsThePlateAndTheTimeZone() throws Exception {
        login("13800000000");
        ActivityController<CarSet51Activity> controller = open(addCar("A1", "T00001"));
        CarSet51Activity set = controller.get();
        set.findViewById(R.id.l_edit_car).performClick();
        CarInfo51Activity info = next(set, CarInfo51Activity.class);
        info.findViewById(R.id.l_plate).performClick();
        View content = info.findViewById(android.R.id.content);
        // Each character is typed by finding every view whose text equals it. Only views whose
        // grandparent is a KeyboardView are kept, so a label elsewhere with the same text is never
        // clicked. The first remaining key is then pressed.
        for (char key : "京A12345".toCharArray()) {
            ArrayList<View> found = new ArrayList<>();
            content.findViewsWithText(found, String.valueOf(key), View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !(v.getParent().getParent() instanceof KeyboardView));
            found.get(0).performClick();
        }
        // btn_confirm is looked up inside plate_no_view, so the plate input's own confirm button
        // is the one pressed.
        info.findViewById(R.id.plate_no_view).findViewById(R.id.btn_confirm).performClick();
        assertEquals("京A12345", ((Label51) info.findViewById(R.id.l_plate)).getDesc());
        info.findViewById(R.id.btn_save).performClick();
        // Saving is asynchronous, so the test polls the backend for the new plate.
        waitFor(() -> cars().get(0).getPlateNo().equals("京A12345"));
        assertEquals("京A12345", cars().get(0).getPlateNo());

        // The settings screen is paused and stopped while the time zone screen is in front;
        // restart().resume() further down brings it back so it can refresh its time zone label.
        controller.pause().stop();
        set.findViewById(R.id.l_time_zone).performClick();
        TimeZoneActivity zones = next(set, TimeZoneActivity.class);
        RecyclerView list = zones.findViewById(R.id.rv_list);
        list.measure(0, 0);
        // Laid out 10000 pixels tall, so row 20 has a child view; a shorter layout would leave
        // getChildAt(20) null.
        list.layout(0, 0, 1000, 10000);
        list.getChildAt(20).performClick(); // UTC+08:00
        positive();
        String carId = cars().get(0).getCarId();
        // The zone is stored on the car's option info, and the test polls it until the picked
        // row's value "8" appears there.
        waitFor(() -> "8".equals(ApiCalls.<CarSetInfo>result((api, c) -> api.getOptionInfo(carId, c)).get(0).getTimeZone()));
        controller.restart().resume();
        // The label only shows "8" once the resumed screen has reloaded, hence the wait.
        waitFor(() -> "8".equals(((Label51) set.findViewById(R.id.l_time_zone)).getDesc()));
        assertEquals("8", ((Label51) set.findViewById(R.id.l_time_zone)).getDesc());
    }

    @Test
    public void savingWithoutPickingKeepsThePlate() throws Exception {
        login("13800000000");
        CarSet51Activity set = open(addCar("A1", "T00001")).get();
        set.findViewById(R.id.l_edit_car).performClick();
        CarInfo51Activity info = next(set, CarInfo51Activity.class);
        // Saving without picking a plate still reports success and leaves the plate "A1"
        // unchanged.
        info.findViewById(R.id.btn_save).performClick();
        waitFor(() -> info.getString(R.string.operate_success).equals(message()));
        assertEquals(info.getString(R.string.operate_success), message());
        assertEquals("A1", cars().get(0).getPlateNo());
    }

    @Test
    public void thePlateInputKeepsOneFormWhenRecreated() {
        // recreate() destroys and rebuilds the activity; exactly one fragment afterwards means the
        // form is not added again on top of the restored one.
        ActivityController<PlateNoActivity> plate = Robolectric.buildActivity(PlateNoActivity.class).setup().recreate();
        assertEquals(1, plate.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theKcdSettingsTabOpenedBeforeTheKeyListCameEditsTheCar() throws Exception {
        // Reset after the test by resetFlavour.
        AppFlavor.packageName = "com.rennefen.digitalcarkey.kcd";
        login("13800000000");
        addCar("A1", "T00001");
        // Built step by step, stopping before visible(), so the tab is clicked as soon as the
        // screen has resumed.
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).create().start().postCreate(null).resume();
        controller.get().findViewById(R.id.tab_4).performClick(); // before the key list has come
        MainTabActivity home = controller.visible().get();
        // Waits until the key list has filled in the current car; the edit entry must then open
        // CarInfo51Activity with that car's plate.
        waitFor(() -> AppViewModelsKt.getAppViewModel().getCurrentCar().getValue() != null);
        home.findViewById(R.id.tv_edit_car).performClick();
        CarInfo51Activity info = next(home, CarInfo51Activity.class);
        assertEquals("A1", ((Label51) info.findViewById(R.id.l_plate)).getDesc());
    }

    @Test
    public void deletesTheCarAfterThePassword() throws Exception {
        login("13800000000");
        CarSet51Activity set = open(addCar("A1", "T00001")).get();
        set.findViewById(R.id.l_delete_car).performClick();
        // The delete confirmation is a plain Dialog with a password field; once it is confirmed,
        // the screen finishes and the account has no cars.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_password)).setText("pw1234");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(set::isFinishing);
        assertTrue(set.isFinishing());
        assertEquals(0, cars().size());
    }

    @Test
    public void transfersTheCarToAnotherAccountAfterThePassword() throws Exception {
        // Logs the receiving account in once through ApiCalls before the sending account logs in,
        // so the backend knows it.
        ApiCalls.login("13800000001");
        login("13800000000");
        CarSet51Activity set = open(addCar("A1", "T00001")).get();
        set.findViewById(R.id.l_trans_user).performClick();
        ChangeUser51Activity change = next(set, ChangeUser51Activity.class);
        ((EditText) change.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) change.findViewById(R.id.et_pwd)).setText("pw1234");
        change.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> cars().isEmpty());
        assertEquals(0, cars().size());
        // Switching the login makes cars() read the receiving account's keys, where the car now
        // appears.
        ApiCalls.login("13800000001");
        assertEquals("A1", cars().get(0).getPlateNo());
    }
}
