/*
 * Asks the activity's request model to delete the authorization whose id is carried by the
 * captured key info.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo

class TLDCarActivityDeleteAuthor(
	private val activity: TLDCarActivity,
	private val info: CarKeyInfo,
) : () -> Unit {
	override fun invoke() {
		activity.requestModel.deleteAuthor(info.carAuthorizeId)
	}
}
