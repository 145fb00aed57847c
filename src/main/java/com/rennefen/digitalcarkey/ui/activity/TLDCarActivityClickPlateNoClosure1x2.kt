package com.rennefen.digitalcarkey.ui.activity

object TLDCarActivityClickPlateNoClosure1x2 : () -> Unit {
	override fun invoke() {
		// do nothing
	}
}
