/*
 * Starts the BTGySwitchActivity screen through the app's activity utility.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.blankj.utilcode.util.ActivityUtils

object TLDCarActivityOpenGySwitch : () -> Unit {
	override fun invoke() {
		ActivityUtils.startActivity(BTGySwitchActivity::class.java)
	}
}
