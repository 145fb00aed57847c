package com.rennefen.digitalcarkey.app

import com.rennefen.digitalcarkey.app.event.AppViewModel
import com.rennefen.digitalcarkey.app.event.EventViewModel

val appViewModel: AppViewModel by lazy { App.appViewModel() }

val eventViewModel: EventViewModel by lazy { App.eventViewModel() }
