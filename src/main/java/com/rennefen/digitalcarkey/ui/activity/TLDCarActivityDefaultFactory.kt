/*
 * Supplies the given activity's default view-model factory, read from the owner on each call
 * rather than stored.
 */
package com.rennefen.digitalcarkey.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class TLDCarActivityDefaultFactory(
	private val owner: ComponentActivity,
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		return owner.defaultViewModelProviderFactory
	}
}
