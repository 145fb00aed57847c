// Stand-in for Umeng share: logs the card it would hand to WeChat and reports onStart then onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

public class ShareAction {
    private UMMin media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMMin media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This only logs the card and then reports onResult at once, whereas Umeng's share opens
     * WeChat.
     */
    public void share() {
        if (listener != null) listener.onStart(platform);
        Log.i("UMShare", platform + " " + media.getUserName() + " " + media.getTitle() + " " + media.getPath());
        if (listener != null) listener.onResult(platform);
    }
}
