package com.rennefen.digitalcarkey.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class TLDCarActivitySpecialInlinedViewModelsDefaultClosure2(
	private val owner: ComponentActivity,
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		return owner.viewModelStore
	}
}
