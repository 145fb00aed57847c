/*
 * Renews a GPS car's service through RenewActivity while the payment answers unpaid. The test logs
 * in, binds a GPS terminal to a new car and opens the renew screen with that car as the intent
 * extra. It checks that confirming with no package selected is refused. It then picks the second
 * package, and the failure toast must appear with the service expiry left unchanged on the server.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static com.rennefen.digitalcarkey.app.network.ApiCalls.call;
import static com.rennefen.digitalcarkey.app.network.ApiCalls.json;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.AppConfig;
import com.rennefen.digitalcarkey.app.network.ApiCalls;
import com.rennefen.digitalcarkey.app.weight.Label51;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import com.rennefen.digitalcarkey.kte.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// renew the GPS service; the payment SDKs here answer unpaid
@RunWith(RobolectricTestRunner.class)
public class RenewActivityTest extends BackendTest {

    @Test
    public void ordersThePickedPackageAndStaysUnpaidWhenAlipayAnswersUnpaid() throws Exception {
        login("13800000000");
        CarKeyInfo a1 = addCar("A1", "T00001");
        // Binding a GPS terminal gives the car the service expiry that the screen shows and that a
        // renewal would change.
        call((api, c) -> api.bindGps(json("{\"carId\":\"" + a1.getCarId() + "\",\"terminalNo\":\"G00001\"}"), c));
        CarKeyInfo car = car();
        // Kept so both the screen and the server can be checked against the value before payment.
        String expiry = car.getGps().getServiceExpireTime();
        RenewActivity renew = Robolectric.buildActivity(RenewActivity.class, new Intent(RuntimeEnvironment.getApplication(), RenewActivity.class)
                .putExtra(AppConfig.Companion.getIntentKey(), car)).setup().get();
        RecyclerView list = renew.findViewById(R.id.rv_list);
        // The screen must list two packages before they are measured and clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(expiry, ((Label51) renew.findViewById(R.id.l_time)).getDesc());

        renew.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no package selected only shows this toast.
        assertEquals(renew.getString(R.string.select_renew_package), toast());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).findViewById(R.id.rl_item).performClick(); // 2 years, paid with Alipay (the first payment, picked)
        renew.findViewById(R.id.btn_confirm).performClick();
        // The expected toast is the pay_error text followed by ":5000".
        String unpaid = renew.getString(R.string.pay_error) + ":5000";
        waitFor(() -> unpaid.equals(toast()));
        assertEquals(unpaid, toast());
        // The unpaid order must leave the expiry on the server as it was.
        assertEquals(expiry, car().getGps().getServiceExpireTime());
    }

    /**
     * Reads the first digital key from the server again on every call, so the values are fresh
     * after each step.
     */
    private static CarKeyInfo car() {
        return ApiCalls.<CarKeyInfo>result((api, c) -> api.getDigitalKeys(c)).get(0);
    }
}
