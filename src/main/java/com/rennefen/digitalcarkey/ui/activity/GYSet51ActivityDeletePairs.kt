/*
 * Callback bound to one GYSet51Activity that acts only while the car link is up. In that case it
 * sends a fixed hex command, shows 0 in the pair-count label and unbinds the device. Otherwise it
 * only shows the not-connected toast.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.kte.R

class GYSet51ActivityDeletePairs(private val activity: GYSet51Activity) : () -> Unit {
    override fun invoke() {
        val b = com.rennefen.digitalcarkey.app.ble.BleOperate.getInstance()
        if (b.isCarConnected()) {
            activity.sendHex("244A0024", true)
            activity.findViewById<com.rennefen.digitalcarkey.app.weight.Label51>(com.rennefen.digitalcarkey.R.id.l_pair_cont).setDesc("0")
            b.unbindDevice()
        } else {
            ToastUtils.showShort(activity.getString(R.string.ble_no_connect))
        }
    }
}
