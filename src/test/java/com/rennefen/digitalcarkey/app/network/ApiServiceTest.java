package com.rennefen.digitalcarkey.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.network.api.ApiService;
import backend.BackendServer;
import com.rennefen.digitalcarkey.app.AppConfig;
import com.rennefen.digitalcarkey.app.AppKtKt;
import com.rennefen.digitalcarkey.data.model.bean.ApiResponse;
import com.rennefen.digitalcarkey.data.model.bean.CaptchaResponse;
import com.rennefen.digitalcarkey.data.model.bean.UserInfo;
import com.rennefen.digitalcarkey.data.model.bean.UserInfoDetail;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import unnamed.CacheUtil;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    private final BackendServer server;

    public ApiServiceTest() throws Exception {
        server = BackendServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("dck.server");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T call(BiFunction<ApiService, Continuation, Object> f) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> f.apply(NetworkApiKt.getApiService(), cont));
    }

    private static RequestBody json(String s) {
        return RequestBody.create(s, MediaType.get("application/json"));
    }

    @Test
    public void savedTokenAuthorisesAndA401EndsTheLogin() throws Exception {
        System.setProperty("dck.server", "http://127.0.0.1:" + server.port() + "/");
        AppConfig.Companion.applyGlobalDomain();

        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        ApiResponse<List<CaptchaResponse>> sent;
        try {
            sent = call((api, c) -> api.sendCommonCaptcha(json("{\"mobile\":\"13800000000\"}"), c));
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("13800000000: (\\d+)").matcher(log.toString());
        m.find();
        String body = "{\"mobile\":\"13800000000\",\"password\":\"pw1234\",\"captcha\":\"" + m.group(1)
                + "\",\"smsId\":\"" + sent.getResult().get(0).getSmsId() + "\"}";
        call((api, c) -> api.register(json(body), c));
        ApiResponse<List<UserInfo>> login = call((api, c) -> api.login(json(body), c));
        UserInfo user = login.getResult().get(0);
        CacheUtil.INSTANCE.setToken(user.getToken_type(), user.getAccess_token());

        ApiResponse<List<UserInfoDetail>> info = call((api, c) -> api.getUserInfoDetail(c));
        assertEquals(0, info.getErrcode());
        assertEquals("13800000000", info.getResult().get(0).getMobile());

        AppKtKt.getAppViewModel().getLoginState().setValue(true);
        CacheUtil.INSTANCE.setToken("Bearer", "expired");
        int status = 200;
        try {
            call((api, c) -> api.getUserInfoDetail(c));
        } catch (HttpException e) {
            status = e.code();
        }
        assertEquals(401, status);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppKtKt.getAppViewModel().getLoginState().getValue());
    }
}
