/*
 * Covers the account screen, UserActivity, which the open() helper always builds after logging in.
 * One test changes the nickname through InputActivity and passes the result back by hand. Another
 * lists the login devices and deletes the one present. A third logs out and checks the launcher is
 * started again. The click helper presses a button on whichever MaterialDialog was shown last.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static com.rennefen.digitalcarkey.app.network.ApiCalls.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.network.ApiCalls;
import com.rennefen.digitalcarkey.app.weight.Label51;
import com.rennefen.digitalcarkey.data.model.bean.UserInfoDetail;
import com.rennefen.digitalcarkey.kte.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import unnamed.CacheUtil;

// my account, opened from the "mine" tab
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest extends BackendTest {

    /**
     * Logs in before building the screen so it has an account to show.
     */
    private UserActivity open() throws Exception {
        login("13800000000");
        return Robolectric.buildActivity(UserActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserActivity.class)).setup().get();
    }

    private static void click(WhichButton which) {
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), which).performClick();
    }

    @Test
    public void changesTheNicknameThroughTheInputScreen() throws Exception {
        UserActivity user = open();
        user.findViewById(R.id.l_nickname).performClick();
        // The nickname row starts InputActivity for a result; the request is kept to hand that
        // result back.
        ShadowActivity.IntentForResult request = shadowOf(user).getNextStartedActivityForResult();
        InputActivity input = Robolectric.buildActivity(InputActivity.class, request.intent).setup().get();
        ((EditText) input.findViewById(R.id.et_input)).setText("Kai");
        input.findViewById(R.id.btn_save).performClick();
        assertTrue(input.isFinishing());
        // Robolectric does not pass results between activities built by hand, so the input's
        // result code and intent are handed to the account screen here.
        shadowOf(user).receiveResult(request.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        // The label updates only after the change is processed, so the test waits for it.
        waitFor(() -> "Kai".equals(((Label51) user.findViewById(R.id.l_nickname)).getDesc()));
        assertEquals("Kai", ((Label51) user.findViewById(R.id.l_nickname)).getDesc());
        // The nickname must also be stored on the server.
        assertEquals("Kai", ApiCalls.<UserInfoDetail>result((api, c) -> api.getUserInfoDetail(c)).get(0).getNickname());
    }

    @Test
    public void listsTheLoginDevicesAndDeletesOne() throws Exception {
        UserActivity user = open();
        user.findViewById(R.id.l_device).performClick();
        LoginDeviceActivity devices = Robolectric.buildActivity(LoginDeviceActivity.class, shadowOf(user).getNextStartedActivity()).setup().get();
        RecyclerView list = devices.findViewById(R.id.rv_list);
        // The single device is the session created by open().
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        click(WhichButton.NEGATIVE); // "delete"
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        // The server's device list must be empty too.
        assertEquals(0, result((api, c) -> api.getLoginDevices(c)).size());
    }

    @Test
    public void logoutEndsTheSessionAndRelaunchesTheApp() throws Exception {
        UserActivity user = open();
        user.findViewById(R.id.btn_logout).performClick();
        click(WhichButton.POSITIVE);
        // Runs the work the logout queued before the session state is checked.
        idle();
        assertFalse(CacheUtil.INSTANCE.isLogin());
        // Logging out restarts the app from LauncherActivity.
        assertEquals(LauncherActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }
}
