/*
 * Builds one BLE command from the setting screen's current values and sends it. The command type
 * picks the command byte, and nine TextView tags supply the two action stages and the delay
 * between them. The bytes are built by BleOperate, encoded as hex and sent as a string.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.data.model.enums.CMD_TYPE

class KeyCmdSetFragmentSendSetting(private val fragment: KeyCmdSetFragment) : () -> Unit {
    override fun invoke() {
        //解锁-51 锁车-52 开启后备箱-53 寻车-54 一键启动：55
        val sendCmd = when (fragment.cmdType) {
            CMD_TYPE.UNLOCK -> 0x33
            CMD_TYPE.LOCK -> 0x34
            CMD_TYPE.TRUNK -> 0x35
            CMD_TYPE.FOUND -> 0x36
            CMD_TYPE.START -> 0x37
            else -> 0
        }
        // Each tag must already hold a Number, or the cast throws. toByte keeps only the low 8
        // bits, so a tag of 300 is sent as 44.
        val status1 = (fragment.requireView().findViewById<TextView>(R.id.tv_cmd1).tag as Number).toByte()
        val status2 = (fragment.requireView().findViewById<TextView>(R.id.tv_cmd2).tag as Number).toByte()
        val mode1 = (fragment.requireView().findViewById<TextView>(R.id.tv_cmd1_out).tag as Number).toByte()
        val mode2 = (fragment.requireView().findViewById<TextView>(R.id.tv_cmd2_out).tag as Number).toByte()
        val count1 = (fragment.requireView().findViewById<TextView>(R.id.tv_cmd1_count).tag as Number).toByte()
        val count2 = (fragment.requireView().findViewById<TextView>(R.id.tv_cmd2_count).tag as Number).toByte()
        val delay1 = (fragment.requireView().findViewById<TextView>(R.id.tv_cmd1_delay).tag as Number).toByte()
        val delay2 = (fragment.requireView().findViewById<TextView>(R.id.tv_cmd2_delay).tag as Number).toByte()
        val delayS = (fragment.requireView().findViewById<TextView>(R.id.tv_delay).tag as Number).toByte()
        // When delayS is 0, the four second-stage values are sent as 0 whatever the views hold, so
        // only the first stage takes effect.
        val bytes = BleOperate.instance.buildCommand(
            sendCmd.toByte(),
            status1,
            mode1,
            count1,
            delay1,
            delayS,
            if (delayS != 0x00.toByte()) status2 else 0x00.toByte(),
            if (delayS != 0x00.toByte()) mode2 else 0x00.toByte(),
            if (delayS != 0x00.toByte()) count2 else 0x00.toByte(),
            if (delayS != 0x00.toByte()) delay2 else 0x00.toByte()
        )
        val byteStr = ConvertUtils.bytes2HexString(bytes)
        BleOperate.instance.sendCommand(byteStr)
    }
}
