/*
 * Zero-argument function returning the wrapped activity's ViewModelStore, read on each call rather
 * than stored when constructed.
 */
package com.rennefen.digitalcarkey.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DriverRecordActivityViewModelStore(
    val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
