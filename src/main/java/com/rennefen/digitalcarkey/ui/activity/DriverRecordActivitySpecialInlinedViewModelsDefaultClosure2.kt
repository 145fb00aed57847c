package com.rennefen.digitalcarkey.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DriverRecordActivitySpecialInlinedViewModelsDefaultClosure2(
    val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
