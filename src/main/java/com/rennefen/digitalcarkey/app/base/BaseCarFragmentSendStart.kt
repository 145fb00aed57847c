/*
 * A callback that first marks a command as sent on the fragment, then sends one of two BLE
 * commands.
 */
package com.rennefen.digitalcarkey.app.base

import com.rennefen.digitalcarkey.app.ble.BleOperate

class BaseCarFragmentSendStart(
    private val fragment: BaseCarFragment<*, *>,
) : () -> Unit {
    override fun invoke() {
        fragment.notifyCommandSent(true)
        // The command depends on the car's current start state.
        if (fragment.isCarStarted()) {
            BleOperate.getInstance().sendCmd240208()
        } else {
            BleOperate.getInstance().sendCmd240108()
        }
    }
}
