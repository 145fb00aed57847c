package com.rennefen.digitalcarkey.app.base

object BaseCarFragmentCtrlStartClosure1x2 : () -> Unit {
    override fun invoke() = Unit
}
