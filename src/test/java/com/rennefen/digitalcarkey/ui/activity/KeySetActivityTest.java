/*
 * Robolectric test of KeySetActivity for a logged-in account whose new car is current. It opens
 * the screen with a bare intent and taps tv_vip, checking lb_vip after the ninth tap and again
 * after the tenth.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.rennefen.digitalcarkey.app.AppViewModelsKt;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// the key settings' VIP entry stays hidden until tv_vip is tapped ten times
@RunWith(RobolectricTestRunner.class)
public class KeySetActivityTest extends BackendTest {

    @Test
    public void vipEntryShowsOnlyAfterTenTapsOnTvVip() throws Exception {
        login("13800000000");
        // The car is made current before setup(), so the screen already has a car when it is
        // created.
        AppViewModelsKt.getAppViewModel().getCurrentCar().setValue(addCar("A1", "T00001"));
        // as TLDCarActivity.openKeySet starts it
        ActivityController<KeySetActivity> controller = Robolectric.buildActivity(KeySetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KeySetActivity.class)).setup();
        KeySetActivity activity = controller.get();
        View vip = activity.findViewById(R.id.lb_vip);
        View tap = activity.findViewById(R.id.tv_vip);
        assertEquals(View.GONE, vip.getVisibility());
        // Checking after nine taps and again after the tenth pins the threshold to exactly ten:
        // showing at nine, or never showing, would fail.
        for (int i = 0; i < 9; i++) tap.performClick();
        assertEquals(View.GONE, vip.getVisibility());
        tap.performClick();
        assertEquals(View.VISIBLE, vip.getVisibility());
        // its observers on the app-wide view models would outlive the test
        controller.pause().stop().destroy();
    }
}
