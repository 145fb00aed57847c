/*
 * Closes the current Bluetooth link, passing a reason string that marks it as a user click.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.rennefen.digitalcarkey.app.ble.BleOperate

object TLDCarActivityBreakConnect : () -> Unit {
	override fun invoke() {
		BleOperate.instance.breakConnect("user click break")
	}
}
