package com.rennefen.digitalcarkey;

import static com.rennefen.digitalcarkey.app.network.ApiCalls.call;
import static com.rennefen.digitalcarkey.app.network.ApiCalls.json;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import backend.BackendServer;
import com.blankj.utilcode.util.Utils;
import com.rennefen.digitalcarkey.app.App;
import com.rennefen.digitalcarkey.app.AppConfig;
import com.rennefen.digitalcarkey.app.AppViewModelsKt;
import com.rennefen.digitalcarkey.app.network.ApiCalls;
import com.rennefen.digitalcarkey.data.model.bean.ApiResponse;
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test support: the backend replacement on loopback with the app pointed at it, a logged-in user, the main looper, screenshots. */
public abstract class BackendTest {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // on a device utilcode starts itself from its merged manifest provider
        Utils.init(RuntimeEnvironment.getApplication());
        // Port 0 gives each test a free port.
        server = BackendServer.start(0, files());
        // Set before applyGlobalDomain so the app's requests go to this server.
        System.setProperty("dck.server", "http://127.0.0.1:" + server.port() + "/");
        AppConfig.Companion.applyGlobalDomain();
    }

    /** The folder the backend serves files from (firmware/, app/, cars/, qr/); none by default. */
    protected File files() throws Exception {
        return null;
    }

    @After
    public void stopBackend() {
        // a post left on the looper would be dropped at its reset and block every later postValue of that LiveData
        idle();
        server.stop();
        // Cleared so that a later test cannot reach a stopped server.
        System.clearProperty("dck.server");
        // the next test starts with new app-wide view models, as a new process would
        App.Companion.getViewModelStore().clear();
    }

    /** Registers and logs in the account, as the login screen leaves it. */
    protected static void login(String mobile) throws Exception {
        // userInfo is set first, so it is already there when loginState turns true.
        AppViewModelsKt.getAppViewModel().getUserInfo().setValue(ApiCalls.login(mobile));
        AppViewModelsKt.getAppViewModel().getLoginState().setValue(true);
    }

    /** Binds a key by terminal number and returns the car as the key list gives it. */
    protected static CarKeyInfo addCar(String plateNo, String terminalNo) throws Exception {
        call((api, c) -> api.scanBind(json("{\"plateNo\":\"" + plateNo + "\",\"terminalNo\":\"" + terminalNo + "\"}"), c));
        List<CarKeyInfo> cars = ((ApiResponse<List<CarKeyInfo>>) call((api, c) -> api.getDigitalKeys(c))).getResult();
        // Matches by plate number. If none matches, the test fails.
        for (CarKeyInfo car : cars) if (car.getPlateNo().equals(plateNo)) return car;
        throw new AssertionError(plateNo + " not in the key list");
    }

    /** Binds the account's first key and a GPS terminal to it (as BindGpsActivity51 does), and makes it the current car. */
    protected static CarKeyInfo addGpsCar(String plateNo, String terminalNo, String gpsTerminalNo) throws Exception {
        String carId = addCar(plateNo, terminalNo).getCarId();
        call((api, c) -> api.bindGps(json("{\"carId\":\"" + carId + "\",\"terminalNo\":\"" + gpsTerminalNo + "\"}"), c));
        // Takes the first key, which is this car only when the account has one key.
        CarKeyInfo car = ((ApiResponse<List<CarKeyInfo>>) call((api, c) -> api.getDigitalKeys(c))).getResult().get(0);
        AppViewModelsKt.getAppViewModel().getCurrentCar().setValue(car);
        return car;
    }

    public static void idle() {
        // Runs what is due now on the main looper. Later delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done, for at most 5 s (the backend answers on its own threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 100 × 50 ms gives 5 s. It returns without error if not done, so the caller must check.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The text of the latest toast (utilcode's ToastUtils shows it in its own view). */
    public static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast was shown.
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The message of the latest dialog (material-dialogs), if it has one. */
    public static String message() {
        // Throws when no dialog has been shown.
        TextView text = ShadowDialog.getLatestDialog().findViewById(com.afollestad.materialdialogs.R.id.md_text_message);
        return text == null ? null : text.getText().toString();
    }

    /** Draws the activity and a showing dialog over it into target/name (needs @GraphicsMode(NATIVE)). */
    public static void screenshot(Activity activity, Dialog dialog, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // A dialog never laid out has width 0. It is measured at 90% of the screen width, so
            // 1080 gives 972.
            if (d.getWidth() == 0) {
                d.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() * 9 / 10, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
                d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            }
            // Centres the dialog over the activity.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        // The target folder must exist, or FileOutputStream throws.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file.getAbsolutePath());
    }
}
