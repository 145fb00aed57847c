/*
 * Checks that resources resolve under Robolectric: the app name through both R classes, and a
 * fixed id naming the toolbar entry.
 */
package com.rennefen.digitalcarkey;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void theResourceApkLoadsThroughTheGeneratedR() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("数字车钥匙", app.getString(R.string.app_name));
        // Both R classes must give the same string for app_name.
        assertEquals(app.getString(R.string.app_name), app.getString(com.rennefen.digitalcarkey.kte.R.string.app_name));
        assertEquals("toolbar", app.getResources().getResourceEntryName(0x7f0903ce));
    }
}
