package com.rennefen.digitalcarkey.ui.activity

class RemoteConfigActivityInitViewClosure4x1(
    private val activity: RemoteConfigActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.startConfigTask()
    }
}
