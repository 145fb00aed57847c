package com.rennefen.digitalcarkey.ui.activity

object DriverRecordActivityInitViewOnClickDeleteClosure5x1x2 : () -> Unit {
    override fun invoke() {}
}
