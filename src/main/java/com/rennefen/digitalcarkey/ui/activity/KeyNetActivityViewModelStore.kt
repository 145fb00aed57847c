/*
 * Supplies the activity's own ViewModelStore when invoked, so ViewModels are scoped to that
 * activity.
 */
package com.rennefen.digitalcarkey.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class KeyNetActivityViewModelStore(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
