// Replacement for the Bluetooth pairing helper the app imports from this package: starts the system pairing.
package com.bigkoo.pickerview.utils;

import android.bluetooth.BluetoothDevice;

public class ClsUtils {
    public static boolean createBond(Class<?> btClass, BluetoothDevice device) throws Exception {
        return (Boolean) btClass.getMethod("createBond").invoke(device);
    }
}
