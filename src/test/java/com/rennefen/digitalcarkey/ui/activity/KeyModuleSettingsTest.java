/*
 * Robolectric tests of the key module settings screens over a BLE link to a KeyModule object that
 * answers as the key. The object records every command it receives in received and keeps its own
 * cards, mode and voltage. Before each test a car is added and pointed at the module's MAC, made
 * current, Bluetooth is enabled and the module installed as BleManager's transport, then
 * BleOperate connects; after each test the link is broken. Tests click through screens and confirm
 * dialogs, and pass advances the main looper's clock for timed replies. They then check the hex
 * frames the module received and what the screens read back.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static com.rennefen.digitalcarkey.app.network.ApiCalls.call;
import static com.rennefen.digitalcarkey.app.network.ApiCalls.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.clj.fastble.BleManager;
import com.google.gson.Gson;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.App;
import com.rennefen.digitalcarkey.app.ble.BleOperate;
import com.rennefen.digitalcarkey.app.weight.Label51;
import com.rennefen.digitalcarkey.data.model.bean.ApiResponse;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import com.rennefen.digitalcarkey.data.model.bean.RemoteConfigBean;
import com.rennefen.digitalcarkey.data.model.enums.CMD_TYPE;
import com.rennefen.digitalcarkey.kte.R;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import keymodule.KeyModule;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The key module's settings screens (NFC cards, key commands, remote configuration), linked to the current car's key. */
@RunWith(RobolectricTestRunner.class)
public class KeyModuleSettingsTest extends BackendTest {
    /**
     * The second argument is the MAC used for connecting, and the third matches the value given to
     * addCar in linkTheKey.
     */
    private final KeyModule module = new KeyModule("DK-Key-01", "C0:11:22:33:44:55", "C01122334455", "A1B2C3D4E5F6");
    private CarKeyInfo car;

    @Before
    public void linkTheKey() throws Exception {
        login("13800000000");
        car = addCar("A1", "C01122334455");
        // Points the car at the module's MAC, so the screens address this module.
        car.setMacAddress(module.mac);
        App.Companion.appViewModel().getCurrentCar().setValue(car);
        BluetoothAdapter.getDefaultAdapter().enable();
        BleManager.getInstance().setTransport(module);
        // BleOperate is an app-wide singleton, so each test connects it afresh.
        BleOperate.Companion.getInstance().connect(module.mac, true);
        idle();
    }

    @After
    public void unlink() {
        // Breaking the link after each test keeps a connection on the shared BleOperate from
        // reaching the next test.
        BleOperate.Companion.getInstance().breakConnect("test end");
        idle();
    }

    /**
     * idleFor advances the main looper's clock and runs tasks that fall due in that time; plain
     * idle would not run work delayed into the future.
     */
    private static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static void confirm() {
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        idle();
    }

    /**
     * Measures and lays out the list each time it is called, so its child views match the
     * adapter's current data after a reload.
     */
    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void bindsTwoNfcCardsAndDeletesOne() {
        NFCActivity51 cards = Robolectric.buildActivity(NFCActivity51.class).setup().get();
        // For each card, the add button opens the bind screen, the card is placed at the reader,
        // binding is confirmed and the bind screen finishes; then two seconds pass for the list to
        // reload.
        for (String card : new String[] {"A1B2C3D4", "0BADCAFE"}) {
            cards.findViewById(R.id.btn_add).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            NFCBindActivity bind = Robolectric.buildActivity(NFCBindActivity.class, next).setup().get();
            module.cardAtReader = card;
            bind.findViewById(R.id.btn_bind).performClick();
            idle();
            confirm();
            assertTrue(bind.isFinishing());
            pass(Duration.ofSeconds(2));
        }
        RecyclerView shown = list(cards, R.id.recycler_view);
        assertEquals(2, shown.getAdapter().getItemCount());
        assertEquals("NO:A1B2C3D4", ((TextView) shown.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());

        shown.getChildAt(0).performClick();
        confirm();
        pass(Duration.ofSeconds(2));
        // The module must have received the delete frame for the first card, and only the second
        // card is left on the module and in the list.
        assertTrue(module.received.contains("241608A1B2C3D40000000024"));
        assertEquals(Arrays.asList("0BADCAFE"), module.cards);
        shown = list(cards, R.id.recycler_view);
        assertEquals(1, shown.getAdapter().getItemCount());
        assertEquals("NO:0BADCAFE", ((TextView) shown.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());
    }

    /**
     * Opens the picker dialog of the given field, sets the NumberPicker (the dialog view's first
     * child) to index and presses OK; index is the picker position, not the label shown.
     */
    private static void pick(Activity screen, int id, int index) {
        screen.findViewById(id).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).setValue(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aCardTappedWhileTheListReloadsIsTheOneDeleted() {
        // Both cards are on the module before the screen opens, so the first load lists them.
        module.cards.addAll(Arrays.asList("A1B2C3D4", "0BADCAFE"));
        NFCActivity51 cards = Robolectric.buildActivity(NFCActivity51.class).setup().get();
        pass(Duration.ofSeconds(2));
        list(cards, R.id.recycler_view).getChildAt(0).performClick();
        // The first delete is confirmed without idling, so the key's answer is still pending when
        // the second row is tapped.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        list(cards, R.id.recycler_view).getChildAt(1).performClick(); // before the key answers the first delete
        pass(Duration.ofSeconds(2)); // the answer reloads the list: 0BADCAFE alone
        // The row tapped before the reload held 0BADCAFE; emptying the module shows that this card
        // is deleted, not whichever card sits at that position after the reload.
        confirm();
        assertEquals(Arrays.asList(), module.cards);
    }

    @Test
    public void aPickedCommandSettingReachesTheKeyAndIsReadBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyCmdSetActivity.class)
                .putExtra("title", "锁车").putExtra("type", CMD_TYPE.Companion.getLOCK());
        Activity set = Robolectric.buildActivity(KeyCmdSetActivity.class, intent).setup().get();
        idle();
        // Index 2 on the count picker reads back as 3 times further down.
        pick(set, R.id.tv_cmd1_count, 2);
        pick(set, R.id.tv_cmd1_out, 24); // 15 S
        pick(set, R.id.tv_delay, 24); // 15 S, then the second command
        set.findViewById(R.id.tv_set).performClick();
        confirm();
        // The last frame sent after confirming holds all three picks.
        assertEquals("243434960300963400000000000024", module.received.get(module.received.size() - 1));
        String record = ((TextView) set.findViewById(R.id.tv_history)).getText().toString();
        assertTrue(record, record.contains(set.getString(R.string.delay) + "15S") && record.contains(set.getString(R.string.instruction) + "2:"));

        // Reopening the screen sends a read frame to the key, and the fields show what the module
        // stored: 3 times and 15S.
        Activity again = Robolectric.buildActivity(KeyCmdSetActivity.class, intent).setup().get();
        idle();
        assertEquals("242508000000000000000024", module.received.get(module.received.size() - 1));
        assertEquals(set.getString(R.string.out_put) + "3" + set.getString(R.string.number_of),
                ((TextView) again.findViewById(R.id.tv_cmd1_count)).getText().toString());
        assertEquals(set.getString(R.string.out_put) + "15S", ((TextView) again.findViewById(R.id.tv_cmd1_out)).getText().toString());
    }

    @Test
    public void uploadsTheKeysConfigurationThenAppliesTheChangedOne() throws Exception {
        // the key holds a lock-button setting: unlock output, 0.3 s, 2 times, 0.4 s apart
        BleOperate.Companion.getInstance().sendCommand("243433030204003400000000000024");
        idle();
        module.voltage = 138; // 13.8 V, read from the status the home asks for
        RemoteConfigActivity remote = Robolectric.buildActivity(RemoteConfigActivity.class).setup().get();
        BleOperate.Companion.getInstance().sendFoundCmd();
        remote.findViewById(R.id.btn_update).performClick();
        confirm();
        // Three seconds of clock for the BLE exchange and the upload to finish.
        pass(Duration.ofSeconds(3));
        waitFor(() -> remote.getLogAdapter().getData().contains("上报成功，请等待后台修改配置"));
        RemoteConfigBean stored = ((ApiResponse<List<RemoteConfigBean>>) call((api, c) -> api.getDigitalKeyConfig(car.getDigitalKeyId(), c)))
                .getResult().get(0);
        // The backend copy holds the key's lock setting and the voltage the module reported.
        assertEquals("1,2,3,4,0,0,0,0,0", stored.getLockSet());
        assertTrue(stored.getDesc().contains("电压:13.8 V"));

        // support changes the sensing mode and the lock button's count on the backend
        stored.setGyModel(2);
        stored.setLockSet("1,5,3,4,0,0,0,0,0");
        call((api, c) -> api.putDigitalKeyConfig(json(new Gson().toJson(stored)), c));
        // Applying reads the edited backend configuration and writes it to the key; the module
        // afterwards holds mode 2, as set on the backend.
        remote.findViewById(R.id.btn_config).performClick();
        waitFor(() -> remote.getLogAdapter().getData().contains("配置指令中，请勿断开蓝牙...."));
        pass(Duration.ofSeconds(3));
        assertTrue(module.received.contains("243A02000000000000000000000024"));
        assertTrue(module.received.contains("243433030504003400000000000024"));
        assertEquals(2, module.gyMode);
        assertTrue(remote.getLogAdapter().getData().contains("配置完成"));
    }

    @Test
    public void proximitySettingsReachTheKeyAndReadBack() {
        // as CarFragment's iv_gy opens it, with the key linked
        Activity gy = Robolectric.buildActivity(GYSet51Activity.class).setup().get();
        // One second for the screen's read requests to be answered by the module.
        pass(Duration.ofSeconds(1));
        assertEquals("3", ((Label51) gy.findViewById(R.id.l_gy_lmd)).getDesc());
        assertTrue(((Label51) gy.findViewById(R.id.l_gy_step)).getDesc().endsWith("(-70 -80)"));
        assertEquals("0", ((Label51) gy.findViewById(R.id.l_pair_cont)).getDesc());

        // Index 6 reads back as "7", and index 2 reads back as gy_step_2 with thresholds (-67 -73)
        // instead of (-70 -80).
        pick(gy, R.id.l_gy_lmd, 6);
        pick(gy, R.id.l_gy_step, 2);
        pass(Duration.ofSeconds(1));
        ((Label51) gy.findViewById(R.id.l_break_lock)).getSwitch().performClick();
        ((Label51) gy.findViewById(R.id.l_ck)).getSwitch().performClick();
        idle();
        // containsAll ignores the order in which the frames were sent.
        assertTrue(module.received.containsAll(Arrays.asList("243907000000000000000000000024", "241108430100000000000024",
                "241108490000000000000024", "243B01000000000000000000000024", "244F010124")));

        Activity again = Robolectric.buildActivity(GYSet51Activity.class).setup().get();
        pass(Duration.ofSeconds(1));
        assertEquals("7", ((Label51) again.findViewById(R.id.l_gy_lmd)).getDesc());
        assertEquals(again.getString(R.string.gy_step_2) + "(-67 -73)", ((Label51) again.findViewById(R.id.l_gy_step)).getDesc());
        // After the two switch taps, l_break_lock reads back checked and l_ck unchecked.
        assertTrue(((Label51) again.findViewById(R.id.l_break_lock)).getSwitch().isChecked());
        assertFalse(((Label51) again.findViewById(R.id.l_ck)).getSwitch().isChecked());

        ((Label51) again.findViewById(R.id.l_pair_cont)).getBtn_3().performClick();
        confirm();
        // Confirming btn_3's dialog sends this frame last.
        assertEquals("244A0024", module.received.get(module.received.size() - 1));
        BleOperate.Companion.getInstance().breakConnect("key out of range");
        idle();
        // Losing the link must not close the screen.
        assertFalse(again.isFinishing());
    }
}
