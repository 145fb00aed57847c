/*
 * Action for KeySetActivity: it sends a fixed BLE command, then shows 0 on the pair-count label
 * without waiting for any reply.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.weight.Label51

class KeySetActivityDeletePairs(private val activity: KeySetActivity) : () -> Unit {
    override fun invoke() {
        BleOperate.getInstance().sendCommand("244A0024")
        activity.findViewById<Label51>(R.id.lb_pair_count).setDesc("0")
    }
}
