package com.rennefen.digitalcarkey.ui.activity

object RemoteConfigActivityInitViewClosure4x2 : Function0<Unit> {
    override fun invoke() {
    }
}
