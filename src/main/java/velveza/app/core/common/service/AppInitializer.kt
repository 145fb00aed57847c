package velveza.app.core.common.service

import android.app.Application
import com.clj.fastble.BleManager

// SDK start after the privacy consent; callers may call it more than once
object AppInitializer {
    private var done = false

    fun initApp(app: Application) {
        if (done) return
        done = true
        BleManager.getInstance().init(app)
    }
}
