/*
 * Clears the version label's description, then sends a fixed command string over BLE through the
 * BleOperate singleton.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.weight.Label51

class KeySetActivityQueryVersion(private val activity: KeySetActivity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<Label51>(R.id.lb_version).setDesc("")
        BleOperate.getInstance().sendCommand("241008000000000000000024")
    }
}
