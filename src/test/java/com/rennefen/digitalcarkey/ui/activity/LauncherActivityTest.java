/*
 * Robolectric tests of LauncherActivity's start-up routing. On first run a privacy dialog either
 * finishes the app or goes on to the login. With a saved login the launcher opens the home tabs,
 * or TLDCarActivity on the tld flavour. The inputs are CacheUtil's first-run and login flags plus
 * granted Bluetooth and location permissions. next advances the clock half a second before reading
 * the started intent, because the launcher's next screen is not started at once.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.CacheUtil;
import velveza.app.core.AppFlavor;

// open the app from the launcher with the backend replacement running
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest extends BackendTest {

    /**
     * AppFlavor.packageName is static, so it is restored after every test to keep the tld flavour
     * from carrying into later tests.
     */
    @After
    public void resetFlavour() {
        AppFlavor.packageName = RuntimeEnvironment.getApplication().getPackageName();
    }

    static void grantPermissions() {
        // Grants both Bluetooth permissions and both location permissions before the launcher
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static Intent next(LauncherActivity activity) {
        // Advances the clock 500 ms so the launcher's delayed start has run; a null result means
        // nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent launchLoggedIn() {
        // Marks the first run as done and the user as logged in, so the launcher skips the privacy
        // dialog and goes past the login.
        CacheUtil.INSTANCE.setFirst(false);
        CacheUtil.INSTANCE.setIsLogin(true);
        grantPermissions();
        return next(Robolectric.setupActivity(LauncherActivity.class));
    }

    @Test
    public void firstRunShowsThePrivacyDialogAndRefusingClosesTheApp() {
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Refusing starts no screen and leaves the first-run flag set, so the dialog shows again
        // on the next launch.
        assertNull(next(activity));
        assertTrue(CacheUtil.INSTANCE.isFirst());
    }

    @Test
    public void acceptingWithPermissionsOpensTheLogin() {
        grantPermissions();
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent intent = next(activity);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Accepting clears the first-run flag before the login opens.
        assertFalse(CacheUtil.INSTANCE.isFirst());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedLoginOpensTheHomeTabs() {
        Intent intent = launchLoggedIn();
        assertEquals(MainTabActivity.class.getName(), intent.getComponent().getClassName());
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        // One second for the home screen to add its first fragment, which must be CarFragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof com.rennefen.digitalcarkey.ui.fragment.CarFragment);
    }

    @Test
    public void savedLoginOnTheTldFlavourOpensTldCar() {
        // Reset after the test by resetFlavour.
        AppFlavor.packageName = "com.rennefen.digitalcarkey.tld";
        Intent intent = launchLoggedIn();
        assertEquals(TLDCarActivity.class.getName(), intent.getComponent().getClassName());
    }
}
