package com.rennefen.digitalcarkey.ui.activity;

import static com.rennefen.digitalcarkey.app.network.ApiCalls.call;
import static com.rennefen.digitalcarkey.app.network.ApiCalls.json;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
        ApiCalls.login("13800000001");
        login("13800000000");
        CarKeyInfo a1 = addCar("A1", "T00001");
        for (CarKeyInfo car : new CarKeyInfo[] {a1, addCar("B2", "T00002")}) {
            call((api, c) -> api.addAuthorize(json("{\"carId\":\"" + car.getCarId() + "\",\"grantMobile\":\"13800000001\",\"grantName\":\"g\","
                    + "\"beginTime\":\"2026-01-01 00:00\",\"endTime\":\"2036-01-01 00:00\"}"), c));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorListActivity.class)
                .putExtra(AppConfig.Companion.getIntentKey(), a1);
        AuthorListActivity activity = Robolectric.buildActivity(AuthorListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("A1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_car_number)).getText().toString());

        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        List<AuthorBean> left = ((ApiResponse<List<AuthorBean>>) call((api, c) -> api.getCarAuthorizeList(c))).getResult();
        assertEquals(1, left.size());
        assertEquals("B2", left.get(0).getPlateNo());
    }
}
