/*
 * Drives the remote-start timer screens against the backend for the current car. The test opens
 * the editor from TimerStartActivity and tries to save with no weekday, which is refused and
 * stores nothing. It saves again with two weekdays. Back on the list it switches the timer on with
 * the row's switch and deletes it with a long press, and the server's clock list is read after
 * each step.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static com.rennefen.digitalcarkey.app.network.ApiCalls.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.AppViewModelsKt;
import com.rennefen.digitalcarkey.app.weight.Label51;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import com.rennefen.digitalcarkey.data.model.bean.ClockBean;
import com.rennefen.digitalcarkey.kte.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

// timers for remote start
@RunWith(RobolectricTestRunner.class)
public class TimerStartActivityTest extends BackendTest {

    /**
     * Reads the car's clocks from the server, not from the list on screen.
     */
    private static List<ClockBean> clocks(CarKeyInfo car) {
        return result((api, c) -> api.getClockList(car.getCarId(), c));
    }

    @Test
    public void addsATimerOnlyWithAWeekdayThenEnablesAndDeletesIt() throws Exception {
        login("13800000000");
        CarKeyInfo car = addCar("A1", "T00001");
        // The timer screens act on the current car, so it is set before they are built.
        AppViewModelsKt.getAppViewModel().getCurrentCar().setValue(car);
        ActivityController<TimerStartActivity> list = Robolectric.buildActivity(TimerStartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimerStartActivity.class)).setup();
        list.get().findViewById(R.id.iv_add).performClick();
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        // The list is paused and stopped while the editor is in front; restart and resume later
        // make it reload.
        list.pause().stop();
        AddOrEditTimerStartActivity edit = Robolectric.buildActivity(AddOrEditTimerStartActivity.class, next).setup().get();

        // Clears all seven weekday boxes, cb_0 to cb_6.
        for (int id : new int[] {R.id.cb_0, R.id.cb_1, R.id.cb_2, R.id.cb_3, R.id.cb_4, R.id.cb_5, R.id.cb_6})
            ((CheckBox) edit.findViewById(id)).setChecked(false);
        edit.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please select repeat", toast());
        // The refused save must not reach the server.
        assertEquals(0, clocks(car).size());

        ((CheckBox) edit.findViewById(R.id.cb_1)).setChecked(true);
        ((CheckBox) edit.findViewById(R.id.cb_3)).setChecked(true);
        edit.findViewById(R.id.btn_confirm).performClick();
        waitFor(edit::isFinishing);
        // Boxes cb_1 and cb_3 are stored as "1,3,", in box order with a trailing comma.
        assertEquals("1,3,", clocks(car).get(0).getWeekday());

        list.restart().resume();
        RecyclerView rv = list.get().findViewById(R.id.rl_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        // Layout creates the row view that holds the Label51 item.
        rv.layout(0, 0, 1000, 2000);
        Label51 item = rv.getChildAt(0).findViewById(R.id.l_item);
        item.getSwitch().performClick();
        // The switch click must set isEnable to 1 on the server; the wait polls the server.
        waitFor(() -> clocks(car).get(0).isEnable() == 1);
        assertEquals(1, clocks(car).get(0).isEnable());

        item.performLongClick();
        // The long press asks for confirmation, and the positive button deletes the timer.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(0, clocks(car).size());
        assertTrue(rv.getAdapter().getItemCount() == 0);
    }
}
