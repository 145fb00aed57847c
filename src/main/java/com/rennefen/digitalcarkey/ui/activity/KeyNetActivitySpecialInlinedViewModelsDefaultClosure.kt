package com.rennefen.digitalcarkey.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class KeyNetActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
