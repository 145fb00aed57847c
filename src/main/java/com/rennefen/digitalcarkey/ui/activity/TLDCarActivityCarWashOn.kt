/*
 * Sends one fixed command string through the shared Bluetooth operator.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.rennefen.digitalcarkey.app.ble.BleOperate

object TLDCarActivityCarWashOn : () -> Unit {
	override fun invoke() {
		BleOperate.instance.sendCommand("2440010124")
	}
}
