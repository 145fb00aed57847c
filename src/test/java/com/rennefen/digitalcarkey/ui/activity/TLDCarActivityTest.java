package com.rennefen.digitalcarkey.ui.activity;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;
import com.clj.fastble.BleManager;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.ble.BleOperate;
import com.rennefen.digitalcarkey.kte.R;
import keymodule.KeyModule;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import velveza.app.core.AppFlavor;

// J8 on the tld flavour: its home, TLDCarActivity
@RunWith(RobolectricTestRunner.class)
public class TLDCarActivityTest extends BackendTest {

    @After
    public void reset() {
        AppFlavor.packageName = RuntimeEnvironment.getApplication().getPackageName();
        BleOperate.Companion.getInstance().breakConnect("test end");
    }

    @Test
    public void showsThePlateAndMacOfTheCurrentCar() throws Exception {
        AppFlavor.packageName = "com.rennefen.digitalcarkey.tld";
        BluetoothAdapter.getDefaultAdapter().enable();
        BleManager.getInstance().setTransport(new KeyModule("DK-A1", "C0:11:22:33:44:55", "C01122334455", "A1B2C3D4E5F6"));
        login("13800000000");
        addCar("A1", "C01122334455");
        ActivityController<TLDCarActivity> screen = Robolectric.buildActivity(TLDCarActivity.class).setup();
        TLDCarActivity activity = screen.get();
        TextView plate = activity.findViewById(R.id.tv_car_number);
        waitFor(() -> plate.getText().length() > 0);
        assertEquals("A1", plate.getText().toString());
        assertEquals("C0:11:22:33:44:55", ((TextView) activity.findViewById(R.id.tv_mac)).getText().toString());
        screen.pause().stop().destroy();
    }
}
