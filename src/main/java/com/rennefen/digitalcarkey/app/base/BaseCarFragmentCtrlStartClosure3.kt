package com.rennefen.digitalcarkey.app.base

object BaseCarFragmentCtrlStartClosure3 : () -> Unit {
    override fun invoke() = Unit
}
