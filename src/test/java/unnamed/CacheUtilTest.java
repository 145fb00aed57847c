/*
 * Writes each kind of CacheUtil setting and reads it back; one value is read straight from the
 * MMKV "app" store. A second test feeds resolveDeviceModel two full frames and one short frame.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rennefen.digitalcarkey.app.AppConfig;
import com.rennefen.digitalcarkey.data.model.bean.OptionData;
import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    @Test
    public void valuesSurviveANewInstanceOfTheStorage() {
        CacheUtil c = CacheUtil.INSTANCE;
        c.setToken("Bearer", "t1");
        c.setArea(1);
        c.smsId("s1");
        c.setSoundType(0);
        c.setCtrlType("car1", false);
        c.saveAutoGy("AA:BB", new OptionData("near", 3));
        c.setFirst(false);

        // sound_type is read with default 1, so 0 shows that setSoundType wrote to the "app"
        // store.
        assertEquals(0, MMKV.mmkvWithID("app").decodeInt("sound_type", 1));
        assertEquals("Bearer t1", c.getToken());
        assertEquals(1, c.area());
        assertEquals("s1", c.getSmsId());
        assertFalse(c.getCtrlType("car1"));
        // A car never set reads true.
        assertTrue(c.getCtrlType("car2"));
        assertEquals(new OptionData("near", 3), c.getAutoGy("AA:BB"));
        assertFalse(c.isFirst());
    }

    @Test
    public void resolveDeviceModelNamesListedAndUnlistedModules() {
        assertEquals("QH-DK02-8018-313233", AppConfig.Companion.resolveDeviceModel("241003313233000000000024"));
        assertEquals("9-313233", AppConfig.Companion.resolveDeviceModel("241009313233000000000024"));
        // A frame too short for the model gives an empty name.
        assertEquals("", AppConfig.Companion.resolveDeviceModel("24100331"));
    }
}
