/*
 * Returns the owner activity's view-model store, read on each call rather than cached.
 */
package com.rennefen.digitalcarkey.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class TLDCarActivityViewModelStore(
	private val owner: ComponentActivity,
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		return owner.viewModelStore
	}
}
