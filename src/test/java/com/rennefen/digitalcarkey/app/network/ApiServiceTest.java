/*
 * Checks, against the backend that BackendTest provides, that the token saved by `ApiCalls.login`
 * authorises a user-detail request. It also checks that a 401 reply turns the app's login state
 * off.
 */
package com.rennefen.digitalcarkey.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.rennefen.digitalcarkey.app.network.ApiCalls.call;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.AppViewModelsKt;
import com.rennefen.digitalcarkey.data.model.bean.ApiResponse;
import com.rennefen.digitalcarkey.data.model.bean.UserInfoDetail;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import unnamed.CacheUtil;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest extends BackendTest {

    @Test
    public void savedTokenAuthorisesAndA401EndsTheLogin() throws Exception {
        ApiCalls.login("13800000000");

        ApiResponse<List<UserInfoDetail>> info = call((api, c) -> api.getUserInfoDetail(c));
        assertEquals(0, info.getErrcode());
        assertEquals("13800000000", info.getResult().get(0).getMobile());

        // Forces the login state to true first, so the later false can only come from the 401
        // handling.
        AppViewModelsKt.getAppViewModel().getLoginState().setValue(true);
        CacheUtil.INSTANCE.setToken("Bearer", "expired");
        // If no HttpException is thrown, `status` stays 200 and the assertion below fails.
        int status = 200;
        try {
            call((api, c) -> api.getUserInfoDetail(c));
        } catch (HttpException e) {
            status = e.code();
        }
        assertEquals(401, status);
        // Drains the main looper so any work the 401 queued there has run before the state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppViewModelsKt.getAppViewModel().getLoginState().getValue());
    }
}
