/*
 * A callback that first marks a command as sent on the fragment, then sends one fixed BLE command.
 */
package com.rennefen.digitalcarkey.app.base

import com.rennefen.digitalcarkey.app.ble.BleOperate

class BaseCarFragmentSendTrunk(
    private val fragment: BaseCarFragment<*, *>,
) : () -> Unit {
    override fun invoke() {
        fragment.notifyCommandSent(true)
        BleOperate.getInstance().sendCmd240508()
    }
}
