package com.rennefen.digitalcarkey.ui.activity

object KeySetActivityInitViewClosure7x2 : () -> Unit {
    override fun invoke() {
    }
}
