/*
 * Runs the login screens against the backend that BackendTest provides. One test registers a phone
 * account and then checks that a later login screen stays empty. Another checks that a wrong
 * password shows the server's message in a dialog. A third switches the area through
 * ChangeServerActivity, which changes the account field and the map the home opens. The helpers
 * share the shadow application's queue of started intents, so each next() call takes one intent,
 * and tests read them in the order the screens started them.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static com.rennefen.digitalcarkey.app.network.ApiCalls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.contrarywind.view.WheelView;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.network.ApiCalls;
import com.rennefen.digitalcarkey.data.model.bean.ApiResponse;
import com.rennefen.digitalcarkey.data.model.bean.UserInfoDetail;
import com.rennefen.digitalcarkey.kte.R;
import com.rennefen.digitalcarkey.ui.fragment.LocationFragmentEn;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import unnamed.CacheUtil;

// login, register, and the server area (ChangeServerActivity), typed and clicked on the login screens
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {

    /**
     * The shadow of this application records every activity started from the screens built in
     * these tests, whichever activity started it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Removes and returns the oldest started intent that no one has taken yet, or null when there
     * is none; the first test relies on that null to prove nothing was started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Registers the typed account through RegistOrForgetActivity with the captcha the backend logs; the login form then logs in. */
    private void register(LoginActivity login, String account) throws Exception {
        // The account goes into the login form before tv_regist is clicked, because the captcha
        // line searched for later in the log is keyed by this same account.
        type(login, R.id.et_account, account);
        login.findViewById(R.id.tv_regist).performClick();
        RegistOrForgetActivity form = Robolectric.buildActivity(RegistOrForgetActivity.class, next()).setup().get();
        // System.out is swapped for an autoflushing buffer so the captcha printed while code_msg
        // is handled is captured; the finally block puts the real stream back even when the wait
        // throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            form.findViewById(R.id.code_msg).performClick();
            // Both conditions are needed: the log must already hold the captcha line, and the
            // cached sms id must be set before submit is pressed.
            waitFor(() -> log.toString().contains(account) && !CacheUtil.INSTANCE.getSmsId().isEmpty());
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile(Pattern.quote(account) + ": (\\d+)").matcher(log.toString());
        assertTrue(m.find());
        type(form, R.id.et_code, m.group(1));
        type(form, R.id.et_password, "pw1234");
        form.findViewById(R.id.btn_submit).performClick();
        // A successful submit finishes the login screen behind the form, so the wait is on login,
        // and the form is then checked as well.
        waitFor(login::isFinishing);
        assertTrue(form.isFinishing());
    }

    /**
     * Opens the server picker, turns its wheel to the given index and confirms it; idle() runs the
     * queued main-thread work so the choice has taken effect before the caller resumes the login
     * screen.
     */
    private void pickArea(ChangeServerActivity screen, int index) {
        screen.findViewById(R.id.et_server).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((WheelView) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).setCurrentItem(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void registerLogsInAndOpensHomeAndALaterLoginFormDoesNotLogInByItself() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        register(login, "13800000005");
        // Registration leaves exactly one intent queued here, the one for MainTabActivity.
        assertEquals(MainTabActivity.class.getName(), next().getComponent().getClassName());

        // A fresh login screen after the account exists must neither prefill the account nor start
        // any activity.
        LoginActivity later = Robolectric.setupActivity(LoginActivity.class);
        idle();
        assertEquals("", ((EditText) later.findViewById(R.id.et_account)).getText().toString());
        assertNull(next());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        // The account is created through the API first, so only the password is wrong when the
        // form is submitted.
        ApiCalls.login("13800000006");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_account, "13800000006");
        type(login, R.id.et_password, "wrong1");
        login.findViewById(R.id.tv_protocol).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // The dialog showing at this point is the loading one, so the wait ends only when another
        // dialog has taken its place as the latest.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != loading);
        Dialog shown = ShadowDialog.getLatestDialog();
        TextView message = shown.findViewById(com.afollestad.materialdialogs.R.id.md_text_message);
        assertEquals("Incorrect account or password", message.getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void otherAreaAsksForAnEmailRegistersAbroadAndShowsTheForeignMap() throws Exception {
        // The controller is kept so the login screen can be paused and resumed after each area
        // change.
        ActivityController<LoginActivity> form = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = form.get();
        login.findViewById(R.id.iv_server).performClick();
        ChangeServerActivity server = Robolectric.buildActivity(ChangeServerActivity.class, next()).setup().get();
        pickArea(server, 1);
        // Pausing and resuming makes the login screen re-read the area picked on the server
        // screen.
        form.pause().resume();
        EditText account = login.findViewById(R.id.et_account);
        assertEquals(login.getString(R.string.hint_input_account_email), account.getHint().toString());
        // In the other area the account field takes plain text for an email; after area 0 is
        // picked again it goes back to phone input.
        assertEquals(InputType.TYPE_CLASS_TEXT, account.getInputType());

        register(login, "a@b.example");
        // The user detail is read from the backend to prove the email was stored as the account's
        // email.
        List<UserInfoDetail> me = ((ApiResponse<List<UserInfoDetail>>) call((api, c) -> api.getUserInfoDetail(c))).getResult();
        assertEquals("a@b.example", me.get(0).getEmail());
        LauncherActivityTest.grantPermissions();
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class, next()).setup().get();
        // The fragment at index 1 of the home is the map; for this area it must be the
        // LocationFragmentEn variant.
        assertTrue(home.getSupportFragmentManager().getFragments().get(1) instanceof LocationFragmentEn);

        // The same ChangeServerActivity instance is reused to switch back to area 0.
        pickArea(server, 0);
        form.pause().resume();
        assertEquals(login.getString(R.string.hint_input_account), account.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_PHONE, account.getInputType());
    }
}
