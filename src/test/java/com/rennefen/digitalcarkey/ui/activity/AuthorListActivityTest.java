/*
 * Drives the authorisation screens against the backend. In the first test the owner adds two cars
 * and grants both to a second account. AuthorListActivity, opened for one car, lists only that
 * car's grant and deletes it after the confirm dialog, while the other grant stays on the server.
 * In the second test a grant is added through AddOrEditAuthorActivity with its default times.
 * ShareListActivity is then checked after a recreate, and finally the grantee logs in to check its
 * key's state.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static com.rennefen.digitalcarkey.app.network.ApiCalls.call;
import static com.rennefen.digitalcarkey.app.network.ApiCalls.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.AppConfig;
import com.rennefen.digitalcarkey.app.network.ApiCalls;
import com.rennefen.digitalcarkey.data.model.bean.ApiResponse;
import com.rennefen.digitalcarkey.data.model.bean.AuthorBean;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import com.rennefen.digitalcarkey.kte.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AuthorListActivityTest extends BackendTest {

    @Test
    public void listsTheCarsAuthorisationsAndDeletesOneOnConfirm() throws Exception {
        // Registers the grantee account before it is granted. `login` then switches the token back
        // to the owner.
        ApiCalls.login("13800000001");
        login("13800000000");
        CarKeyInfo a1 = addCar("A1", "T00001");
        // The loop variable is effectively final, so each lambda captures its own car.
        for (CarKeyInfo car : new CarKeyInfo[] {a1, addCar("B2", "T00002")}) {
            call((api, c) -> api.addAuthorize(json("{\"carId\":\"" + car.getCarId() + "\",\"grantMobile\":\"13800000001\",\"grantName\":\"g\","
                    + "\"beginTime\":\"2026-01-01 00:00\",\"endTime\":\"2036-01-01 00:00\"}"), c));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorListActivity.class)
                .putExtra(AppConfig.Companion.getIntentKey(), a1);
        AuthorListActivity activity = Robolectric.buildActivity(AuthorListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The list waits for a non-empty adapter and then requires exactly one item, so the grant
        // for B2 must be filtered out.
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out makes the RecyclerView create its rows, so `getChildAt` is
        // non-null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("A1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_car_number)).getText().toString());

        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Confirms the delete on the newest dialog.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        // The owner's grant list on the server still holds the B2 grant only.
        List<AuthorBean> left = ((ApiResponse<List<AuthorBean>>) call((api, c) -> api.getCarAuthorizeList(c))).getResult();
        assertEquals(1, left.size());
        assertEquals("B2", left.get(0).getPlateNo());
    }

    @Test
    public void aNewShareKeepsTheDefaultTimesGivesTheGranteeAValidKeyAndIsListed() throws Exception {
        ApiCalls.login("13800000001");
        login("13800000000");
        CarKeyInfo a1 = addCar("A1", "T00001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorListActivity.class)
                .putExtra(AppConfig.Companion.getIntentKey(), a1);
        Robolectric.buildActivity(AuthorListActivity.class, intent).setup().get().findViewById(R.id.iv_add).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AddOrEditAuthorActivity add = Robolectric.buildActivity(AddOrEditAuthorActivity.class, next).setup().get();
        // The default start and end texts are read before confirming. The share list must repeat
        // them exactly.
        String begin = ((TextView) add.findViewById(R.id.tv_start)).getText().toString();
        String end = ((TextView) add.findViewById(R.id.tv_end)).getText().toString();
        ((EditText) add.findViewById(R.id.et_input_account)).setText("13800000001");
        ((EditText) add.findViewById(R.id.et_input_name)).setText("g");
        add.findViewById(R.id.btn_confirm).performClick();
        waitFor(add::isFinishing);
        assertTrue(add.isFinishing());

        // the list, turned with the screen, is shown once
        ShareListActivity shares = Robolectric.buildActivity(ShareListActivity.class).setup().recreate().get();
        // A single fragment after the recreate shows the list fragment is not added a second time.
        assertEquals(1, shares.getSupportFragmentManager().getFragments().size());
        RecyclerView list = shares.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        String shown = ((TextView) list.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString();
        // The description must end with a colon, the start text, the separator in this string and
        // the end text.
        assertTrue(shown, shown.endsWith(":" + begin + " 至 " + end));

        // Logs in as the grantee again, which replaces the owner's token for the call below.
        ApiCalls.login("13800000001");
        CarKeyInfo granted = ((ApiResponse<List<CarKeyInfo>>) call((api, c) -> api.getDigitalKeys(c))).getResult().get(0);
        // An empty reason text together with state 0 is what the test treats as a valid key.
        assertEquals("", granted.getStateReasonText());
        assertEquals(0, granted.getState());
    }
}
