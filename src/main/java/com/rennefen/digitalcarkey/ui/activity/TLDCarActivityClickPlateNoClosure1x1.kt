package com.rennefen.digitalcarkey.ui.activity

import com.rennefen.digitalcarkey.app.ble.BleOperate

object TLDCarActivityClickPlateNoClosure1x1 : () -> Unit {
	override fun invoke() {
		BleOperate.instance.breakConnect("user click break")
	}
}
