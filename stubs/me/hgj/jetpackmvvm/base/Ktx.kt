// Replacement for JetpackMvvm: the application context, set by the app's Application
package me.hgj.jetpackmvvm.base

import android.app.Application

lateinit var appContext: Application
