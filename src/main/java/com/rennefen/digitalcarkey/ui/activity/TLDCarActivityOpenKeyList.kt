/*
 * Starts the key list screen through the app's activity utility.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.blankj.utilcode.util.ActivityUtils

object TLDCarActivityOpenKeyList : () -> Unit {
	override fun invoke() {
		ActivityUtils.startActivity(KeyListActivity::class.java)
	}
}
