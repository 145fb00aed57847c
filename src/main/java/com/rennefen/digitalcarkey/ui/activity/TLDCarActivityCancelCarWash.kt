/*
 * Cancel action with no effect; nothing is sent to the car.
 */
package com.rennefen.digitalcarkey.ui.activity

object TLDCarActivityCancelCarWash : () -> Unit {
	override fun invoke() {
		// do nothing
	}
}
