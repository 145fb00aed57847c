package com.rennefen.digitalcarkey.ui.activity

object GYSet51ActivityInitViewClosure12x2 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
