/*
 * Plays short voice prompts from raw resources through one lazily built MediaPlayer, queuing
 * requests that arrive while a prompt is playing. speak checks a stored sound_type setting and
 * then either plays at once or appends to the queue. The completion and error callbacks reset the
 * player and call playNext, which takes the oldest queued message, so the queue drains in arrival
 * order. The speaking flag, shared by speak, playVoice and the player callbacks, is what decides
 * whether a new message waits.
 */
package app.service;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.rennefen.digitalcarkey.kte.R;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoiceBroadcaster {

    public String tag = "TTS";

    /**
     * The holder class is initialized only on first access, which gives a lazily created single
     * instance without locking.
     */
    public static class SingletonHolder {
        public static final VoiceBroadcaster INSTANCE = new VoiceBroadcaster();

        public static VoiceBroadcaster getInstance() {
            return INSTANCE;
        }
    }

    /**
     * CopyOnWriteArrayList lets speak add and the player callbacks remove(0) without explicit
     * locking; the first element is always the next to play.
     */
    public CopyOnWriteArrayList<VoiceMessage> queue = new CopyOnWriteArrayList<>();
    public boolean speaking = false;

    public class VoiceMessage {
        public int id;
        public String text;

        public VoiceMessage(int id, String text) {
            this.id = id;
            this.text = text;
        }

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return "Voice{" +
                    "id=" + id +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

    /**
     * 是否打印日志
     */
    public boolean logEnabled = true;

    public static VoiceBroadcaster getInstance() {
        return VoiceBroadcaster.SingletonHolder.getInstance();
    }

    public float getVolume() {
        return 1f;
    }

    public int getStreamType() {
        // STREAM_RING ties prompt loudness to the ring volume setting.
        return AudioManager.STREAM_RING;
    }

    private void onPrepared(MediaPlayer mediaPlayer) {
        float volume = getVolume();
        log("串口接收到数据:音量:" + volume);
        mediaPlayer.setVolume(volume, volume);
        speaking = true;
        mediaPlayer.start();
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion
     * and playNext does not run twice.
     */
    private boolean onError(MediaPlayer mp, int what, int extra) {
        speaking = false;
        // reset returns the player to the idle state, the only state in which the next
        // setDataSource is accepted.
        mp.reset();
        playNext();
        return true;
    }

    private void onCompletion(MediaPlayer mp) {
        speaking = false;
        mp.reset();
        playNext();
    }

    /**
     * 构造方法
     */
    public VoiceBroadcaster() {
    }


    public MediaPlayer player;
    public HashMap<Integer, Integer> soundIds;

    /**
     * 初始化语音播放
     */
    public void setupPlayer() {
        player = new MediaPlayer();
        player.setAudioStreamType(getStreamType());
        player.setOnPreparedListener(mediaPlayer -> onPrepared(mediaPlayer));
        player.setOnErrorListener((mediaPlayer, i, i1) -> onError(mediaPlayer, i, i1));
        player.setOnCompletionListener(mediaPlayer -> onCompletion(mediaPlayer));
        soundIds = new HashMap<>();
        // Maps a message id to a raw resource; only id 1 is registered here.
        soundIds.put(1, R.raw.kte);
    }

    public final void playNext() {
        speaking = false;
        if (queue.size() > 0) {
            VoiceMessage n = queue.remove(0);
            playVoice(n);
        }
    }

    public final void log(String text) {
        if (logEnabled) {
            LogUtils.e(tag, text);
        }
    }

    /**
     * 播放语音数据
     */
    public void speak(int id, String text) {

        // The setting is read on every call with a default of 1. Any other value drops the message
        // entirely instead of queuing it.
        int level = MMKV.mmkvWithID("app").decodeInt("sound_type", 1);

        //系统关闭语音功能
        if (level != 1) {
            return;
        }

        // The id is always 1, whatever id is passed, so every message plays the same resource and
        // the text is only logged.
        VoiceMessage n = new VoiceMessage(1, text);
        if (speaking) {
            queue.add(n);
        } else {
            playVoice(n);
        }
    }

    public final void playVoice(VoiceMessage n) {
        // The player and resource map are created on the first play, so setupPlayer does not need
        // to be called beforehand.
        if (soundIds == null) {
            setupPlayer();
        }

        Integer sound = soundIds.get(n.getId());
        log("speak:" + n);

        try {
            // An id with no registered resource is skipped, and the next queued message is played.
            if (sound != null) {


                AssetFileDescriptor re = Utils.getApp().getResources().openRawResourceFd(sound);
                if (re == null) {
                    //资源文件错误，直接播放下一条指令
                    playNext();
                    return;
                }

                LogUtils.e("设置播放音量:" + getVolume());
                player.setVolume(getVolume(), getVolume());

                player.setDataSource(re.getFileDescriptor(), re.getStartOffset(),
                        re.getLength());
                // MediaPlayer allows the caller to close the descriptor once setDataSource
                // returns.
                re.close();
                speaking = true;
                // Preparation is asynchronous; playback actually starts in onPrepared, and
                // speaking stays true meanwhile so new messages are queued.
                player.prepareAsync();
            } else {
                //找不到语音文件
                playNext();
            }
        } catch (Exception e) {
            // Any failure, such as setDataSource on a player in the wrong state, skips this
            // message so the queue does not stall.
            e.printStackTrace();
            log("播放语音失败");
            playNext();
        }

    }
}
