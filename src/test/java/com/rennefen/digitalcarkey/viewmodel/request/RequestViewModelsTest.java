/*
 * Drives the request view models straight against the backend, without screens. register reads the
 * SMS code that the backend prints, and login stores the token and user in the app view model.
 * keyList and scanBind reset a LiveData to null, fire the request, and wait for a new value. The
 * tests cover a new user's empty key list, a bind and a refused second bind, how the key list
 * keeps or picks the current car, and a wrong device captcha.
 */
package com.rennefen.digitalcarkey.viewmodel.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.app.AppViewModelsKt;
import com.rennefen.digitalcarkey.app.event.AppViewModel;
import com.rennefen.digitalcarkey.app.network.api.result.ApiResult;
import com.rennefen.digitalcarkey.data.model.bean.CaptchaResponse;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import com.rennefen.digitalcarkey.data.model.bean.UserInfo;
import com.rennefen.digitalcarkey.data.model.enums.CODE_TYPE;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import me.hgj.jetpackmvvm.state.ResultState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.CacheUtil;

// login and register through the screens: LoginActivityTest
@RunWith(RobolectricTestRunner.class)
public class RequestViewModelsTest extends BackendTest {

    private final RequestUserViewModel user = new RequestUserViewModel();
    private final RequestCarViewModel car = new RequestCarViewModel();
    private final AppViewModel app = AppViewModelsKt.getAppViewModel();

    /**
     * Polls up to 1000 times, 10 ms apart (about 10 s), running the main looper each time; a null
     * or Loading value counts as no answer yet, and the method throws if none comes.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = data.getValue();
            if (v != null && !(v instanceof ResultState.Loading)) return v;
            Thread.sleep(10);
        }
        throw new AssertionError("no answer");
    }

    @SuppressWarnings("unchecked")
    private static <T> T success(Object state) {
        // Assumes a Success; any other state throws ClassCastException here, which fails the test.
        return ((ResultState.Success<T>) state).getData();
    }

    private void register(String mobile, String password) throws Exception {
        RequestCodeViewModel code = new RequestCodeViewModel();
        // System.out is swapped for a buffer while the captcha is sent, because the backend prints
        // the code it makes there; finally restores it even if the wait fails.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            code.sendCaptcha(mobile, "0", CODE_TYPE.SMS);
            List<CaptchaResponse> sent = success(await(code.getCaptchaResult()));
            // Saved before register; the backend checks the code and mobile against the captcha
            // stored under this smsId.
            CacheUtil.INSTANCE.setSmsId(sent.get(0).getSmsId());
        } finally {
            System.setOut(out);
        }
        // Matches the mobile followed by ": " and digits in the captured log, e.g. "13800000002:
        // 042317" gives group 1 "042317".
        Matcher m = Pattern.compile(mobile + ": (\\d+)").matcher(log.toString());
        assertTrue(m.find());
        user.register(mobile, m.group(1), password);
        assertTrue(await(user.getRegisterResult()).isSuccess());
    }

    private UserInfo login(String mobile, String password) throws Exception {
        // Cleared first so await cannot return an earlier login's list.
        user.getUserInfoList().setValue(null);
        user.loginByAccount(mobile, password);
        List<UserInfo> list = success(await(user.getUserInfoList()));
        UserInfo info = list.get(0);
        // Stored so later calls send "Bearer <token>"; the backend looks up the part after the
        // last space.
        CacheUtil.INSTANCE.setToken(info.getToken_type(), info.getAccess_token());
        app.getUserInfo().setValue(info);
        return info;
    }

    private ApiResult<List<CarKeyInfo>> keyList() throws Exception {
        // Reset so await waits for this call's answer, not the previous one.
        car.keyListState.setValue(null);
        car.getKeyList(false);
        ApiResult<List<CarKeyInfo>> r = await(car.keyListState);
        // One more looper run after the answer, so follow-up work posted on the main looper is
        // done before the caller checks the current car.
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    private ApiResult<CarKeyInfo> scanBind(String plateNo, String terminalNo) throws Exception {
        car.carKeyInfoState.setValue(null);
        car.scanBind(plateNo, terminalNo);
        return await(car.carKeyInfoState);
    }

    @Test
    public void newUserHasNoKeysScanBindAddsACarAndASecondBindIsRefused() throws Exception {
        register("13800000002", "pw1234");
        login("13800000002", "pw1234");
        ApiResult<List<CarKeyInfo>> empty = keyList();
        assertTrue(empty.isSuccess());
        assertTrue(empty.getData().isEmpty());
        assertNull(app.getCurrentCar().getValue());

        // ScanBind sends no signature; the backend builds the MAC from the terminal number.
        assertTrue(scanBind("粤A12345", "T0001").isSuccess());
        List<CarKeyInfo> cars = keyList().getData();
        assertEquals(1, cars.size());
        assertEquals("T0001", cars.get(0).getTerminalNo());
        assertEquals("粤A12345", app.getCurrentCar().getValue().getPlateNo());

        ApiResult<CarKeyInfo> again = scanBind("粤A12345", "T0001");
        assertFalse(again.isSuccess());
        // 125002 is the backend's code for a terminal that is already bound; binding again as the
        // same owner is refused.
        assertEquals(125002, again.getErrCode());
    }

    @Test
    public void keyListKeepsTheCurrentCarWhileListedElsePicksTheFirst() throws Exception {
        register("13800000003", "pw1234");
        UserInfo info = login("13800000003", "pw1234");
        scanBind("粤A00001", "T1001");
        scanBind("粤A00002", "T1002");
        List<CarKeyInfo> cars = keyList().getData();
        assertEquals(2, cars.size());

        // The user info names the second car as current; it is kept because it is still in the
        // list.
        info.set_currentCar(cars.get(1));
        keyList();
        assertEquals(cars.get(1).getCarId(), app.getCurrentCar().getValue().getCarId());

        // A car id that is not in the list: the first listed car becomes current instead.
        CarKeyInfo gone = new CarKeyInfo();
        gone.setCarId("gone");
        info.set_currentCar(gone);
        keyList();
        assertEquals(cars.get(0).getCarId(), app.getCurrentCar().getValue().getCarId());
    }

    @Test
    public void deviceVerificationReportsAWrongCaptcha() throws Exception {
        register("13800000004", "pw1234");
        // 000000 does not match a captcha the backend holds for this mobile, so the answer is an
        // error with a message.
        user.verifyDevice("000000", "13800000004");
        ApiResult<HashMap<String, String>> r = await(user.getAccountParamsResult());
        assertFalse(r.isSuccess());
        assertFalse(r.getErrorMsg().isEmpty());
    }
}
