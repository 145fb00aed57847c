/*
 * Runs block only when Bluetooth is already on. Otherwise it shows a dialog whose confirm button
 * asks to enable Bluetooth, and block is not run afterwards.
 */
package com.rennefen.digitalcarkey.app.ext

import android.app.Activity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.kte.R

fun Activity.checkBleAndRun(block: () -> Unit) {
    val ble = BleOperate.getInstance()
    if (ble.isBluetoothEnabled()) {
        block()
    } else {
        showMessage(getString(R.string.sys_ble_not_open), positiveAction = { ble.enableBluetooth() },
            negativeButtonText = getString(R.string.cancel))
    }
}
