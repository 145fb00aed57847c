package com.rennefen.digitalcarkey.ui.activity;

import static com.rennefen.digitalcarkey.app.network.ApiCalls.call;
import static com.rennefen.digitalcarkey.app.network.ApiCalls.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

// J7: add a car whose terminal is bound elsewhere (125002), by the key's button over Bluetooth
@RunWith(RobolectricTestRunner.class)
public class AddCarActivityTest extends BackendTest {

    @Test
    public void aTerminalBoundElsewhereIsBoundOverBluetoothUnderTheTypedPlate() throws Exception {
        KeyModule module = new KeyModule("DK-Key-01", "C0:11:22:33:44:55", "C01122334455", "A1B2C3D4E5F6");
        BluetoothAdapter.getDefaultAdapter().enable();
        BleManager.getInstance().setTransport(module);
        ApiCalls.login("13800000001");
        call((api, c) -> api.scanBind(json("{\"plateNo\":\"OLD1\",\"terminalNo\":\"" + module.terminalNo + "\"}"), c));
        login("13800000000");

        ActivityController<AddCarActivity> screen = Robolectric.buildActivity(AddCarActivity.class).setup();
        AddCarActivity activity = screen.get();
        ((EditText) activity.findViewById(R.id.et_plate_no)).setText("粤B12345");
        ((EditText) activity.findViewById(R.id.et_input_ter)).setText(module.terminalNo);
        activity.findViewById(R.id.btn_add_car).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2); // the loading, then "terminal bound: press the key's button?"
        module.pressButton();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        List<CarKeyInfo> cars = ((ApiResponse<List<CarKeyInfo>>) call((api, c) -> api.getDigitalKeys(c))).getResult();
        assertEquals(1, cars.size());
        assertEquals("粤B12345", cars.get(0).getPlateNo());
        assertEquals(module.mac, cars.get(0).getMacAddress());
        screen.pause().stop().destroy();
    }
}
