/*
 * Hands back the activity's default ViewModelProvider.Factory on each call, as a function object
 * where a factory lambda is expected.
 */
package com.rennefen.digitalcarkey.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class KeyNetActivityDefaultFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
