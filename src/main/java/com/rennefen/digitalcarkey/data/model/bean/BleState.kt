/*
 * Reports a Bluetooth LE status code with an optional device list and a message.
 */
package com.rennefen.digitalcarkey.data.model.bean

import com.clj.fastble.data.BleDevice
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE

data class BleState(
    var code: BLE_CODE,
    var devices: List<BleDevice>?=null,
    var msg: String = "",
)
