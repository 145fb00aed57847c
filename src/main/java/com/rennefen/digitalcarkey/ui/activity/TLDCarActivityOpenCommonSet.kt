/*
 * Opens the common settings screen according to the current car: a car marked as authorized gets a
 * warning message instead, and any other car opens the screen only when the activity reports it
 * available.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.kte.R

class TLDCarActivityOpenCommonSet(
	private val activity: TLDCarActivity,
) : () -> Unit {
	override fun invoke() {
		val handled = appViewModel.currentCar.value?.let {
			if (it.isAuthorizeCar == 1) {
				showMessage(activity,
					activity.getString(R.string.need_car_user))
			} else {
				if (activity.isCarAvailable()) {
					ActivityUtils.startActivity(KeyCommonSetActivity::class.java)
				}
			}
			true
		} == true
		if (!handled) {
			ActivityUtils.startActivity(KeyCommonSetActivity::class.java)
		}
	}
}
