/*
 * Runs AddCarActivity against the backend and a simulated key module, for a terminal already bound
 * to a different account. `open` binds the terminal as that account, logs in the test user,
 * installs the nearby module as BleManager's transport and fills in the plate and terminal fields.
 * The tests then tap add, answer the prompt, and check either the server's car list or the dialogs
 * left showing.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static com.rennefen.digitalcarkey.app.network.ApiCalls.call;
import static com.rennefen.digitalcarkey.app.network.ApiCalls.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.EditText;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.clj.fastble.BleManager;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.network.ApiCalls;
import com.rennefen.digitalcarkey.data.model.bean.ApiResponse;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import com.rennefen.digitalcarkey.kte.R;
import java.time.Duration;
import java.util.List;
import keymodule.KeyModule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

// add a car whose terminal is bound elsewhere (125002), by the key's button over Bluetooth
@RunWith(RobolectricTestRunner.class)
public class AddCarActivityTest extends BackendTest {

    /**
     * Its terminal number is what `open` binds under the other account and types into the terminal
     * field.
     */
    private final KeyModule module = new KeyModule("DK-Key-01", "C0:11:22:33:44:55", "C01122334455", "A1B2C3D4E5F6");

    /** The terminal is bound to another account; the user types the plate and the terminal on the add screen. */
    private ActivityController<AddCarActivity> open(KeyModule near) throws Exception {
        // The adapter is switched on and the transport installed before the screen is built, so
        // any scan or connect it starts uses the given module.
        BluetoothAdapter.getDefaultAdapter().enable();
        BleManager.getInstance().setTransport(near);
        // This saves the other account's token, so the `scanBind` call below runs as that account.
        // `login` then switches to the test user.
        ApiCalls.login("13800000001");
        call((api, c) -> api.scanBind(json("{\"plateNo\":\"OLD1\",\"terminalNo\":\"" + module.terminalNo + "\"}"), c));
        login("13800000000");
        // `setup()` takes the activity through create, start and resume.
        ActivityController<AddCarActivity> screen = Robolectric.buildActivity(AddCarActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.et_plate_no)).setText("粤B12345");
        ((EditText) screen.get().findViewById(R.id.et_input_ter)).setText(module.terminalNo);
        return screen;
    }

    @Test
    public void aTerminalBoundElsewhereIsBoundOverBluetoothUnderTheTypedPlate() throws Exception {
        ActivityController<AddCarActivity> screen = open(module);
        AddCarActivity activity = screen.get();
        activity.findViewById(R.id.btn_add_car).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2); // the loading, then "terminal bound: press the key's button?"
        // The module is put into its pressed state before the positive answer starts the Bluetooth
        // step.
        module.pressButton();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // Advances the fake clock by one second so delayed steps can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // The test user now owns exactly one car, carrying the typed plate (not the plate from the
        // earlier bind) and the module's MAC.
        List<CarKeyInfo> cars = ((ApiResponse<List<CarKeyInfo>>) call((api, c) -> api.getDigitalKeys(c))).getResult();
        assertEquals(1, cars.size());
        assertEquals("粤B12345", cars.get(0).getPlateNo());
        assertEquals(module.mac, cars.get(0).getMacAddress());
        // Takes the screen through to destroy so it does not outlive the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void aKeyOutOfReachAfterASecondTryIsReportedOnce() throws Exception {
        // The nearby module has a different MAC and terminal from the terminal that was typed, so
        // the key the app looks for is not in reach.
        AddCarActivity activity = open(new KeyModule("DK-Key-02", "C0:11:22:33:44:66", "C01122334466", "A1B2C3D4E5F6")).get();
        for (int tries = 1; tries <= 2; tries++) { // "terminal bound" prompt: not now, then yes
            activity.findViewById(R.id.btn_add_car).performClick();
            // Each tap shows a loading dialog and then the prompt, so after try n there are 2n
            // dialogs.
            int shown = 2 * tries;
            waitFor(() -> ShadowDialog.getShownDialogs().size() == shown);
            DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(),
                    tries == 1 ? WhichButton.NEGATIVE : WhichButton.POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Of every dialog shown so far, exactly one is still showing, so the failure is reported
        // only once across the two tries.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count()); // "connection failed"
    }
}
