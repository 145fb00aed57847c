/*
 * Cancel action with no effect, so the connection is left unchanged.
 */
package com.rennefen.digitalcarkey.ui.activity

object TLDCarActivityCancelBreakConnect : () -> Unit {
	override fun invoke() {
		// do nothing
	}
}
