/*
 * Covers the About screen, which lists QR codes loaded from a files directory this test supplies
 * by overriding `files()`. It also covers the background-run setting, whose button opens a guide
 * screen.
 */
package com.rennefen.digitalcarkey.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rennefen.digitalcarkey.BackendTest;
import com.rennefen.digitalcarkey.kte.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// settings reached from the "mine" tab: about, background run
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends BackendTest {

    @Override
    protected File files() throws Exception {
        // The backend serves from a fresh temporary directory that holds a single image under qr/.
        // The file name without its extension is the label the list is expected to show, and the
        // image's one byte is never checked.
        File dir = Files.createTempDirectory("files").toFile();
        new File(dir, "qr").mkdir();
        Files.write(new File(dir, "qr/WeChat.png").toPath(), new byte[] {1});
        return dir;
    }

    // the version it shows: Mine51FragmentTest
    @Test
    public void aboutShowsTheServiceQrCodes() throws Exception {
        login("13800000000");

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        RecyclerView list = about.findViewById(R.id.rl_list);
        // `waitFor` polls until the backend reply has filled the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 2); // header + one QR code
        // Measuring and laying out gives the list a size, so it creates child views. Index 1 is
        // the first QR row after the header.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals("WeChat", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void backgroundRunOpensTheGuide() {
        BackgroundRunSetActivity set = Robolectric.setupActivity(BackgroundRunSetActivity.class);
        set.findViewById(R.id.btn_set).performClick();
        // The intent the button started is used to build the guide, so its extras reach the guide
        // as they would on a real launch.
        Intent next = shadowOf(set).getNextStartedActivity();
        BackgroundRunIndexActivity guide = Robolectric.buildActivity(BackgroundRunIndexActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.sv_common).getVisibility());
        assertTrue(((TextView) guide.findViewById(R.id.tv_open_index)).getText().toString().contains("后台运行权限"));
    }
}
