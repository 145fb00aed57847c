package com.rennefen.digitalcarkey.app.base

import com.rennefen.digitalcarkey.app.ble.BleOperate

class BaseCarFragmentCtrlTrunkClosure1x1(
    private val fragment: BaseCarFragment<*, *>,
) : () -> Unit {
    override fun invoke() {
        fragment.notifyCommandSent(true)
        BleOperate.getInstance().sendCmd240508()
    }
}
