package com.rennefen.digitalcarkey.app

import com.rennefen.digitalcarkey.app.event.AppViewModel
import com.rennefen.digitalcarkey.app.event.EventViewModel

// the App's own instances, kept in its ViewModelStore for the process
val appViewModel: AppViewModel get() = App.appViewModel()

/**
 * Each read goes through ViewModelProvider, which returns the instance already held in App's
 * store.
 */
val eventViewModel: EventViewModel get() = App.eventViewModel()
