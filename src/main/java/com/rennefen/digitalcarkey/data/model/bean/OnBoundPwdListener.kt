/*
 * Callback that receives a Bluetooth device and a password string.
 */
package com.rennefen.digitalcarkey.data.model.bean

import android.bluetooth.BluetoothDevice

interface OnBoundPwdListener {
    fun onBoundPwd(device: BluetoothDevice, pwd:String)
}
