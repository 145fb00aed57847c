/*
 * Runs as a foreground service and logs Bluetooth LE scan outcomes delivered to it as start
 * intents. onCreate creates channel "1" with low importance and posts a notification that opens
 * LauncherActivity. onStartCommand reads the error-code and result-list extras, whose names match
 * the platform's extras for scans reported through a PendingIntent. It logs each scanned device
 * address, or the error code when a scan failed. The class targets API 26 because
 * NotificationChannel is used without a version check.
 */
package com.rennefen.digitalcarkey.app.ble;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.umeng.R;
import com.rennefen.digitalcarkey.ui.activity.LauncherActivity;

import java.util.List;

@TargetApi(Build.VERSION_CODES.O)
public class BleService extends Service {
    public final void logError(String msg) {
        Log.e("BleService", msg);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String title = this.getApplication().getString(R.string.app_name);

        // The immutable flag stops receivers of the PendingIntent from altering the launch intent.
        Intent startMainActivityIntent = new Intent(this, LauncherActivity.class);//启动主界面
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, startMainActivityIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel("1", title, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.enableLights(true);
        notificationChannel.setShowBadge(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        manager.createNotificationChannel(notificationChannel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");
        builder.setContentTitle(title)
                .setContentText(getString(com.rennefen.digitalcarkey.kte.R.string.my_key))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(com.rennefen.digitalcarkey.kte.R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), com.rennefen.digitalcarkey.kte.R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .build();
        // Promoting the service to the foreground here keeps it running while scan results are
        // delivered to it.
        startForeground(1, builder.build());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without an action, skips scan handling and goes straight to the
        // default start mode.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        try {
            // A value of -1 means no error extra is present, so the intent carries results rather
            // than a failure.
            int error = intent.getIntExtra("android.bluetooth.le.extra.ERROR_CODE", -1);
            if (error == -1) {
                // This is null when the extra is absent, so the loop below is skipped.
                List<ScanResult> results = (List<ScanResult>) intent.getSerializableExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT");
                if (results != null) {
                    for (ScanResult result:results) {
                        logError("scan device:"+result.getDevice().getAddress());
                    }
                }
            } else {
                logError("scan fail:"+error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }


}
