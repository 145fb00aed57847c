/*
 * Runs the app from LauncherActivity against a local backend and saves a screenshot of each of the
 * first two screens. Any dialog on the launcher is captured; then the Bluetooth and location
 * permissions are granted and its confirm button is pressed. The activity the launcher started
 * next, if any, is built from its intent and captured as well.
 */
package com.rennefen.digitalcarkey;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import backend.BackendServer;
import com.blankj.utilcode.util.Utils;
import com.rennefen.digitalcarkey.app.AppConfig;
import com.rennefen.digitalcarkey.ui.activity.LauncherActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

// The start (README): backend replacement on loopback, the app from its launcher, screenshots under target/
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the port system property, falling back to 0 for any free port.
        BackendServer server = BackendServer.start(Integer.getInteger("port", 0));
        System.setProperty("dck.server", "http://127.0.0.1:" + server.port() + "/");
        System.out.println("backend on " + System.getProperty("dck.server"));
        Utils.init(RuntimeEnvironment.getApplication());
        AppConfig.Companion.applyGlobalDomain();

        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        BackendTest.screenshot(launcher, dialog, "start-1-launcher.png");
        if (dialog != null && dialog.isShowing()) {
            // Granted before the click, so whatever runs behind the confirm button finds the
            // permissions already held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            dialog.findViewById(R.id.tv_confirm).performClick();
            idle();
        }
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next != null) {
            // Resolves the started class from the intent, so any next screen is built with that
            // same intent.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            idle();
            BackendTest.screenshot(screen, null, "start-2-" + screen.getClass().getSimpleName() + ".png");
        }
        server.stop();
    }

    private static void idle() {
        // Moves the looper clock forward 1 s and runs whatever becomes due, so delayed posts run
        // too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
