/*
 * Wraps an activity as a zero-argument function returning its default ViewModelProvider.Factory,
 * read from the activity on each call.
 */
package com.rennefen.digitalcarkey.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DriverRecordActivityDefaultFactory(
    val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
