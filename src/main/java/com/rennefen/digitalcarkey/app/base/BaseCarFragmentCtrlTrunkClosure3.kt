package com.rennefen.digitalcarkey.app.base

object BaseCarFragmentCtrlTrunkClosure3 : () -> Unit {
    override fun invoke() = Unit
}
