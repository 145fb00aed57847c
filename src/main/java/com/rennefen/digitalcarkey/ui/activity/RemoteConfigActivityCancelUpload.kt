/*
 * Callback whose invoke does nothing; it fits any no-argument Unit function.
 */
package com.rennefen.digitalcarkey.ui.activity

object RemoteConfigActivityCancelUpload : Function0<Unit> {
    override fun invoke() {
    }
}
