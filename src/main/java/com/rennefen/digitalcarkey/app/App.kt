/*
 * Sets up the process: onCreate stores the App for context lookups, sets the shared appContext and
 * initializes MMKV storage. The companion acts as a ViewModelStoreOwner with its own store, so
 * appViewModel() and eventViewModel() return one instance each for the whole process.
 */
package com.rennefen.digitalcarkey.app

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.rennefen.digitalcarkey.app.event.AppViewModel
import com.rennefen.digitalcarkey.app.event.EventViewModel
import com.tencent.mmkv.MMKV
import me.hgj.jetpackmvvm.base.appContext

fun getAppViewModel(): AppViewModel = appViewModel

fun getEventViewModel(): EventViewModel = eventViewModel

/**
 * The application: app-wide view models and local storage; SDKs start after consent (AppInitializer)
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this
        MMKV.initialize(this)
    }

    /**
     * The store lives as long as the process and is never cleared, so every screen that asks here
     * gets the same view model objects.
     */
    companion object : ViewModelStoreOwner {

        private lateinit var instance: App

        private val appViewModelStore = ViewModelStore()

        override fun getViewModelStore(): ViewModelStore = appViewModelStore

        /**
         * Only valid after onCreate has run, because the lateinit instance throws until then.
         */
        fun context(): Context = instance

        fun appViewModel(): AppViewModel = ViewModelProvider(this).get(AppViewModel::class.java)

        fun eventViewModel(): EventViewModel = ViewModelProvider(this).get(EventViewModel::class.java)
    }
}
