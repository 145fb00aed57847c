package com.rennefen.digitalcarkey.app.base

object BaseCarFragmentCtrlTrunkClosure1x2 : () -> Unit {
    override fun invoke() = Unit
}
