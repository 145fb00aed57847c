/*
 * Exercises custom widgets inside a plain Activity under a bare Application: the popup plate
 * keyboard bound to an InputView, the CodeView send-code button, and two dialogs with cancel
 * buttons. `findText` searches the view tree for a TextView by its text, so the keyboard tests
 * click keys by label and not by id. JUnit makes a new instance for each test, so each test gets
 * its own activity.
 */
package com.rennefen.digitalcarkey.app.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rennefen.digitalcarkey.app.weight.keyboard.OnInputChangedListener;
import com.rennefen.digitalcarkey.app.weight.keyboard.PopupKeyboard;
import com.rennefen.digitalcarkey.app.weight.keyboard.view.InputView;
import com.rennefen.digitalcarkey.data.model.enums.CODE_TYPE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Searches depth-first in pre-order and returns the first TextView whose text equals the given
     * string, or null. `contentEquals` compares the characters even when the text carries spans.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void plateKeyboardTakesProvinceThenLettersAndDigits() {
        InputView inputView = new InputView(activity);
        activity.setContentView(inputView);
        PopupKeyboard keyboard = new PopupKeyboard(activity);
        // Attaching binds the keyboard's controller to this InputView.
        keyboard.attach(inputView, activity);
        List<String> completed = new ArrayList<>();
        // A one-element array lets the anonymous listener write a value the test reads afterwards.
        boolean[] lastCompleted = new boolean[1];
        keyboard.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onChanged(String number, boolean isCompleted) {
                lastCompleted[0] = isCompleted;
            }

            @Override
            public void onCompleted(String number, boolean isAutoCompleted) {
                completed.add(number);
            }
        });

        // Opening the first field shows the keyboard, and its view gets a parent.
        inputView.performFirstFieldView();
        View keys = keyboard.getKeyboardView();
        assertNotNull(keys.getParent());
        // The first position offers province keys only, so there is no letter key.
        assertNull(findText(keys, "A"));
        findText(keys, "粤").performClick();
        // After the province is chosen, the province keys are gone and digits are still absent, so
        // the second position takes letters.
        assertNull(findText(keys, "粤"));
        assertNull(findText(keys, "1"));
        for (String key : new String[]{"B", "1", "2", "3", "4"}) {
            findText(keys, key).performClick();
        }
        // Six characters is not a full plate: `onChanged` reports incomplete and `onCompleted` has
        // not fired.
        assertEquals("粤B1234", inputView.getNumber());
        assertFalse(inputView.isCompleted());
        assertFalse(lastCompleted[0]);
        assertTrue(completed.isEmpty());

        // The seventh character completes the plate, and `onCompleted` fires once with the full
        // number.
        findText(keys, "5").performClick();
        assertEquals("粤B12345", inputView.getNumber());
        assertTrue(lastCompleted[0]);
        assertEquals("粤B12345", completed.get(0));

        // The delete key is found by its string resource. It removes the last character and makes
        // the plate incomplete again.
        findText(keys, activity.getString(com.rennefen.digitalcarkey.kte.R.string.delete)).performClick();
        assertEquals("粤B1234", inputView.getNumber());
        assertFalse(lastCompleted[0]);

        keyboard.dismiss(activity);
        // Dismissing detaches the keyboard view from its parent.
        assertNull(keys.getParent());
    }

    @Test
    public void codeViewSendsOnlyForElevenDigitsThenCountsDown() {
        CodeView codeView = new CodeView(activity);
        EditText phone = new EditText(activity);
        List<String> sent = new ArrayList<>();
        codeView.setType(CODE_TYPE.COMMON, null, phone);
        // Only the account and the area code are recorded. The other listener arguments are
        // ignored.
        codeView.setSendCodeListener((type, account, areaCode, sendType) -> sent.add(account + "/" + areaCode));

        // Ten digits do not trigger a send.
        phone.setText("1380013800");
        codeView.performClick();
        assertTrue(sent.isEmpty());

        phone.setText("13800138000");
        codeView.performClick();
        // Eleven digits do trigger a send, and area code 86 is passed with the account.
        assertEquals("13800138000/86", sent.get(0));

        // The countdown disables the view and shows 60 at the end of its text.
        codeView.startCountdown();
        assertFalse(codeView.isEnabled());
        assertTrue(codeView.getText().toString().endsWith("60"));
        // Advancing the fake clock by 61 seconds, one more than the 60 shown, lets the countdown
        // finish and re-enable the view.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(codeView.isEnabled());
    }

    @Test
    public void theCancelButtonAndNotTheDialogsBackgroundRunsTheCallersCancel() {
        List<String> cancelled = new ArrayList<>();
        InputDialog input = new InputDialog(activity);
        input.setCancelClickListener("取消", v -> cancelled.add("input"));
        InputValueDialog value = new InputValueDialog(activity);
        value.setCancelClickListener("取消", v -> cancelled.add("value"));
        // Clicking each dialog's root must not run the caller's cancel listener.
        input.getRoot().performClick();
        value.getRoot().performClick();
        assertTrue(cancelled.isEmpty());
        input.getRoot().findViewById(com.rennefen.digitalcarkey.R.id.tv_cancel).performClick();
        value.getRoot().findViewById(com.rennefen.digitalcarkey.R.id.tv_cancel).performClick();
        // Each `tv_cancel` ran its own listener exactly once, in click order.
        assertEquals(List.of("input", "value"), cancelled);
    }
}
