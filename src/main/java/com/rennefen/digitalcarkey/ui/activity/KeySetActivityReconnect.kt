/*
 * Asks the BleOperate singleton to reconnect through reconnectIfBackground when invoked.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.rennefen.digitalcarkey.app.ble.BleOperate

object KeySetActivityReconnect : () -> Unit {
    override fun invoke() {
        BleOperate.getInstance().reconnectIfBackground()
    }
}
