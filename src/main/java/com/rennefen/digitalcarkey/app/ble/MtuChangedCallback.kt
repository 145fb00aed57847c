/*
 * Resumes the connection flow after an MTU request on bleDevice. Whether the MTU change succeeds
 * or fails, operateProvider is told the device is connected, and on success the new MTU is also
 * logged.
 */
package com.rennefen.digitalcarkey.app.ble

import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

class MtuChangedCallback(
    private val operateProvider: BleOperate,
    private val bleDevice: BleDevice
) :
    BleMtuChangedCallback() {
    override fun onSetMTUFailure(exception: BleException?) {
        operateProvider.notifyDeviceConnected(bleDevice)
    }

    override fun onMtuChanged(mtu: Int) {
        LogUtils.e("MTU:$mtu")
        operateProvider.notifyDeviceConnected(bleDevice)
    }
}
