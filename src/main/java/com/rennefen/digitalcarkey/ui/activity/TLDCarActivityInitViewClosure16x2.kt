package com.rennefen.digitalcarkey.ui.activity

object TLDCarActivityInitViewClosure16x2 : () -> Unit {
	override fun invoke() {
		// do nothing
	}
}
