/*
 * A Robolectric test that drives VoiceBroadcaster against a shadow media player and reads its
 * queue and player fields directly.
 */
package app.service;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

// the "command sent" announcement (BaseFragment.notifyCommandSent): a second one waits for the first
@RunWith(RobolectricTestRunner.class)
public class VoiceBroadcasterTest {

    @Test
    public void aMessageSpokenWhileTheFirstPreparesIsPlayedAfterIt() {
        Utils.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Every source reports a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        VoiceBroadcaster voice = new VoiceBroadcaster();
        voice.speak(1000, "命令已下发");
        voice.speak(1000, "命令已下发");
        // The second call is queued instead of interrupting the first.
        assertEquals(1, voice.queue.size());

        ShadowLooper.idleMainLooper();
        assertTrue(voice.player.isPlaying());
        // Once past the first clip's 1000 ms end, the queue is empty and the player is busy with
        // the second message.
        ShadowLooper.idleMainLooper(1100, MILLISECONDS);
        assertEquals(0, voice.queue.size());
        assertTrue(voice.player.isPlaying());
    }
}
