/*
 * Provides a static createChannels(Context), marked for API level 26, whose body does nothing.
 */
package ble.scan;

import android.annotation.TargetApi;
import android.content.Context;

public class ChannelHelper {
    @TargetApi(26)
    public static void createChannels(Context context) {
    }
}
