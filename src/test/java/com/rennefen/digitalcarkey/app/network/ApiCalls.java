/*
 * Lets Java tests call the Kotlin suspend methods of the app's ApiService synchronously. `call`
 * runs a lambda under `runBlocking` and passes the coroutine's continuation in as the suspend
 * method's last argument. `result` unwraps a response's list. `login` captures standard output to
 * read the verification code the backend prints, then registers, logs in and stores the token in
 * CacheUtil, so later calls carry it.
 */
package com.rennefen.digitalcarkey.app.network;

import app.network.api.ApiService;
import com.rennefen.digitalcarkey.data.model.bean.ApiResponse;
import com.rennefen.digitalcarkey.data.model.bean.CaptchaResponse;
import com.rennefen.digitalcarkey.data.model.bean.UserInfo;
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
import unnamed.CacheUtil;

/** Test helper: calls the app's apiService, and registers + logs in a user with the captcha the backend logs. */
public final class ApiCalls {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T call(BiFunction<ApiService, Continuation, Object> f) throws InterruptedException {
        // Blocks the calling thread until the suspend call finishes. The cast to T is unchecked,
        // so a wrong expected type shows up as a ClassCastException where the caller assigns the
        // result.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> f.apply(NetworkApiKt.getApiService(), cont));
    }

    /** The result list of a call, for conditions a test waits on. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> result(BiFunction<ApiService, Continuation, Object> f) {
        try {
            // Converts InterruptedException to an AssertionError, so this can be used inside
            // polling conditions that cannot throw checked exceptions.
            return ((ApiResponse<List<T>>) call(f)).getResult();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static RequestBody json(String s) {
        return RequestBody.create(s, MediaType.get("application/json"));
    }

    public static UserInfo login(String mobile) throws Exception {
        // The original stream is restored in `finally`, so output goes back to the console even if
        // the captcha call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush makes each printed line land in the buffer at once.
        System.setOut(new PrintStream(log, true));
        ApiResponse<List<CaptchaResponse>> sent;
        try {
            sent = call((api, c) -> api.sendCommonCaptcha(json("{\"mobile\":\"" + mobile + "\"}"), c));
        } finally {
            System.setOut(out);
        }
        // Matches the mobile, then ": ", then digits, and group 1 is the code. If nothing matched,
        // `group(1)` throws IllegalStateException, which fails the caller.
        Matcher m = Pattern.compile(mobile + ": (\\d+)").matcher(log.toString());
        m.find();
        // One body serves both register and login, built from the fixed password, the captured
        // code and the smsId of the first captcha result.
        String body = "{\"mobile\":\"" + mobile + "\",\"password\":\"pw1234\",\"captcha\":\"" + m.group(1)
                + "\",\"smsId\":\"" + sent.getResult().get(0).getSmsId() + "\"}";
        // The register response is not inspected, and login follows with the same body.
        call((api, c) -> api.register(json(body), c));
        ApiResponse<List<UserInfo>> login = call((api, c) -> api.login(json(body), c));
        UserInfo user = login.getResult().get(0);
        // Later calls made through `call` are authorised with this token.
        CacheUtil.INSTANCE.setToken(user.getToken_type(), user.getAccess_token());
        return user;
    }
}
