/*
 * Logs an error-level line when a screen-on or screen-off broadcast arrives and ignores any other
 * action.
 */
package com.rennefen.digitalcarkey.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;

public class ScreenStatusReceiver extends BroadcastReceiver {

    public String SCREEN_ON = "android.intent.action.SCREEN_ON";
    public String SCREEN_OFF = "android.intent.action.SCREEN_OFF";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the constant keeps a null action from throwing.
        if (SCREEN_ON.equals(action)) {
            LogUtils.e("SCREEN:亮屏");
        } else if (SCREEN_OFF.equals(action)) {
            LogUtils.e("SCREEN:息屏");
        }
    }
}
