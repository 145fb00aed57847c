/*
 * Supplies a new BleOperate instance on every invoke call.
 */
package com.rennefen.digitalcarkey.app.ble

object BleOperateCompanionInstanceClosure2 : Function0<BleOperate> {
    override fun invoke(): BleOperate = BleOperate()
}
