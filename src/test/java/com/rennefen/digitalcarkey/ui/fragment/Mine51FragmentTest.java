/*
 * Signs in, marks the app as past its first run and logged in, grants the Bluetooth and location
 * permissions, then picks English on the Mine tab's language wheel and confirms. The test expects
 * confirming to start LauncherActivity, which starts MainTabActivity, whose About entry opens
 * AboutActivity in English with the version shown. open follows that chain one started intent at a
 * time, building each activity from the intent that the previous one started.
 */
package com.rennefen.digitalcarkey.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import com.contrarywind.view.WheelView;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.R;
import com.rennefen.digitalcarkey.app.weight.Label51;
import com.rennefen.digitalcarkey.ui.activity.AboutActivity;
import com.rennefen.digitalcarkey.ui.activity.LauncherActivity;
import com.rennefen.digitalcarkey.ui.activity.MainTabActivity;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.CacheUtil;

// language: the Mine tab's language entry relaunches the app in the picked language (About shows the version)
@RunWith(RobolectricTestRunner.class)
public class Mine51FragmentTest extends BackendTest {

    private static <T extends Activity> T open(Class<T> screen) {
        // Half a second of looper time lets the previous screen post its start before the next
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Label51 mineEntry(FragmentActivity home, int id) {
        home.findViewById(R.id.tab_3).performClick();
        // tab_3 shows the third fragment, index 2; the entry is looked up in that fragment's view.
        return home.getSupportFragmentManager().getFragments().get(2).getView().findViewById(id);
    }

    @Test
    public void choosingEnglishRelaunchesIntoEnglishScreens() throws Exception {
        login("13800000000");
        // Set before the relaunch so LauncherActivity finds a returning, logged-in user; the test
        // expects it to start MainTabActivity next.
        CacheUtil.INSTANCE.setFirst(false);
        CacheUtil.INSTANCE.setIsLogin(true);
        // Granted up front for the home's Bluetooth and location use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        mineEntry(home, R.id.l_language).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker dialog's view holds the wheel as its first child.
        WheelView wheel = (WheelView) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
        // Selects the wheel entry whose displayed value is exactly "English".
        wheel.setCurrentItem(Arrays.asList(wheel.getDisplayedValues()).indexOf("English"));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        open(LauncherActivity.class);
        mineEntry(open(MainTabActivity.class), R.id.l_about).performClick();
        AboutActivity about = open(AboutActivity.class);
        assertEquals("About us", ((Toolbar) about.findViewById(R.id.toolbar)).getTitle().toString());
        // getDesc holds the version text of the l_version entry.
        assertEquals("1.0.2:1", ((Label51) about.findViewById(R.id.l_version)).getDesc());
    }
}
