/*
 * Runs a foreground service that polls BleOperate every three seconds on the main looper for as
 * long as the service lives. onCreate records the first isCarConnected result, posts the
 * foreground notification with that state and schedules the first check. Each check calls
 * reconnectIfBackground when not connected or checkLogin when connected. It reposts the
 * notification only when the state differs from the last one shown, then schedules the next check.
 * onDestroy drops the pending checks, so the loop ends with the service.
 */
package com.rennefen.digitalcarkey.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.umeng.R;
import com.rennefen.digitalcarkey.app.ble.BleOperate;
import com.rennefen.digitalcarkey.ui.activity.LauncherActivity;

public class BootService extends Service {
    public final String channelId = "100";
    public final int checkWhat = 100;
    /**
     * Last connection state shown in the notification; each poll compares against it so the
     * notification is reposted only on a change.
     */
    public boolean connected = false;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case checkWhat: {
                    boolean isConnected = BleOperate.Companion.getInstance().isCarConnected();
                    if (!isConnected) {
                        BleOperate.Companion.getInstance().reconnectIfBackground();
                    } else {
                        BleOperate.Companion.getInstance().checkLogin();
                    }
                    // Example: connected is false and the poll returns true, so connected becomes
                    // true and the notification is reposted; a later poll returning true again
                    // posts nothing.
                    if (isConnected != connected) {
                        connected = isConnected;
                        showNotification(getResources().getString(R.string.app_name), "后台运行服务已启动:" + (connected ? "已连接" : "未连接"));
                    }
                    // The handler reschedules itself here, which keeps polling until onDestroy
                    // removes the queued messages.
                    sendEmptyMessageDelayed(checkWhat, 3000);
                } break;
            }
        }
    };

    public BootService() {
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void showNotification(String title, String content) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this, LauncherActivity.class);
        // Tapping the notification opens LauncherActivity; the immutable flag stops receivers of
        // the PendingIntent from altering the intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setContentIntent(contentIntent)
                .setSmallIcon(com.rennefen.digitalcarkey.kte.R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setPriority(Notification.PRIORITY_MAX);
        // Notification channels exist only from API 26; this runs on every update with the same id
        // the builder uses.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel(channelId, "服务常驻通知",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps the notification from being removed by a clear-all action.
        notification.flags = Notification.FLAG_NO_CLEAR;
        // Reusing id 1 replaces the notification already shown, so a state change updates it in
        // place.
        startForeground(1,notification);
    }

    public final void logError(String msg) {
        Log.e("BootService", msg);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connected = BleOperate.Companion.getInstance().isCarConnected();
        String msg = "后台运行服务已启动:" + (connected ? "已连接" : "未连接");
        showNotification(getResources().getString(R.string.app_name), msg);
        handler.sendEmptyMessageDelayed(checkWhat, 3000);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        // Queued checks must be removed before the handler is nulled, or a pending message would
        // still run after destroy.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logError("onStartCommand:"+flags+" id:"+startId);
        // START_STICKY asks the system to recreate the service after it is killed; onCreate then
        // restarts the polling.
        return Service.START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
