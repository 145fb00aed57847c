/*
 * Adapts RemoteConfigActivity.startConfigTask into a no-argument callback that calls it when
 * invoked.
 */
package com.rennefen.digitalcarkey.ui.activity

class RemoteConfigActivityStartConfigTask(
    private val activity: RemoteConfigActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.startConfigTask()
    }
}
