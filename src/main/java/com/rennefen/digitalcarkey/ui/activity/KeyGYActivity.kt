/*
 * Reads and changes the key's proximity settings over the BLE link held by BleOperate. Each picker
 * or tap builds a fixed-format hex command and passes it to sendCommand or sendHex. Replies arrive
 * later through eventViewModel.bleState, where createObserver sends status replies to updateStatus
 * and version replies to the version label. A status request goes out 500 ms after setup and again
 * on each tap of the version label. Bonding sends a command first and asks the system to bond only
 * afterwards.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.content.Intent
import android.os.Bundle
import com.bigkoo.pickerview.utils.ClsUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import velveza.app.core.ext.initClose
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.data.model.bean.OptionData
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.databinding.ActivityGySetBinding
import kotlinx.android.synthetic.main.activity_gy_set.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class KeyGYActivity : BaseActivity<BaseViewModel, ActivityGySetBinding>() {
    override fun layoutId() = com.rennefen.digitalcarkey.kte.R.layout.activity_gy_set
    override fun createObserver() {
        super.createObserver()
        // Both checks run for every event, so one event can update the status labels, the version
        // label, both or neither.
        eventViewModel.bleState.observe(this) {
            if (it.code == BLE_CODE.COMMON_QUERY) {
                updateStatus(it.msg)
            }
            if (it.msg.startsWith("2410") && it.code == BLE_CODE.RECEIVE) {
                lb_version.desc = AppConfig.resolveDeviceModel(it.msg)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolbar.initClose("感应设置") {
            finish()
        }
        l_unlock_value.setOnClickListener { showUnlockSignalPicker(getString(com.rennefen.digitalcarkey.kte.R.string.gy_zoom)) }
        l_lock_value.setOnClickListener { showLockSignalPicker("感应开锁信号值") }
        l_bound.setOnClickListener { startBonding() }
        l_lmd.setOnClickListener { showSensitivityPicker("感应灵敏度") }
        l_bound.btn_1.setOnClickListener {
            ActivityUtils.startActivity(Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS))
        }
        // With no car connected, requestStatus sends nothing, so the labels keep their layout
        // values until a later tap.
        lb_version.postDelayed({ requestStatus() }, 500)
        lb_version.setOnClickListener { requestStatus() }
    }

    fun requestStatus() {
        BleOperate.getInstance().apply {
            // Does nothing when no car is connected, so no reply and no label update follow.
            if (isCarConnected()) {
                sendCommand("24100800000000000000" + "0024")
            }
        }
    }

    // Sends the pairing command, then bonds with the key's Bluetooth device
    fun startBonding() {
        val bl = ConvertUtils.bytes2HexString(
            byteArrayOf(
                0x24,
                0x22,
                0x08,
                0x01,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x24
            )
        )
        // Bonding starts only when sendHex returns true, and waits 1000 ms after the send. If
        // BleOperate has no device, or that device has no BluetoothDevice, nothing happens.
        if (sendHex(bl, true)) {
            l_bound.postDelayed({
                BleOperate.getInstance().device?.let { bleDevice ->
                    bleDevice.device?.let { bluetoothDevice ->
                        ClsUtils.createBond(bluetoothDevice.javaClass, bluetoothDevice)
                    }
                }
            }, 1000)
        }
    }

    fun sendSensitivity(value: Int): Unit {
        BleOperate.getInstance().apply {
            // The formatted value goes right after the prefix. The sensitivity picker only passes
            // 1 to 10.
            val sensitivity = AppUtil.intToHex(value)
            sendCommand("2439$sensitivity" + "000000000000000000000024")
        }
    }

    fun sendSignalValue(data: OptionData, isLock: Boolean) {
        // The payload is the prefix, the formatted value, then 00 for the lock threshold or 01 for
        // the unlock one, then fixed padding. Picking -70 sends value 70.
        BleOperate.getInstance().apply {
            "241108${AppUtil.intToHex(data.value)}${if (isLock) "00" else "01"}00000000000024".let { str ->
                sendCommand(str)
            }
        }
    }

    fun showSensitivityPicker(title: String) {
        var list = arrayListOf<OptionData>()
        // Ten options, 1 through 10. Picking the first sends sensitivity 1.
        for (i in 1 until 11) {
            list.add(OptionData(i.toString(), i))
        }
        val pvOptions = com.bigkoo.pickerview.builder.OptionsPickerBuilder(this) { options1, _, _, _ ->
            val d = list[options1]
            sendSensitivity(d.value)
        }
            .setTitleText(title)
            .build<OptionData>()
        pvOptions.setPicker(list)
        pvOptions.show()
    }

    fun showLockSignalPicker(title: String) {
        var list = arrayListOf<OptionData>()
        // Keeps the multiples of 5 from 50 to 95, giving ten options labelled -50 to -95. The
        // value sent is the positive number.
        for (i in 50 until 96) {
            if (i % 5 == 0) {
                list.add(OptionData("-$i", i))
            }
        }
        val pvOptions = com.bigkoo.pickerview.builder.OptionsPickerBuilder(this) { options1, _, _, _ ->
            val d = list[options1]
            sendSignalValue(d, true)
        }
            .setTitleText(title)
            .build<OptionData>()
        pvOptions.setPicker(list)
        pvOptions.show()
    }

    fun showUnlockSignalPicker(title: String) {
        var list = arrayListOf<OptionData>()
        // Same list as the lock picker. Only the flag passed to sendSignalValue differs.
        for (i in 50 until 96) {
            if (i % 5 == 0) {
                list.add(OptionData("-$i", i))
            }
        }
        val pvOptions = com.bigkoo.pickerview.builder.OptionsPickerBuilder(this) { options1, _, _, _ ->

            val d = list[options1]
            sendSignalValue(d, false)
        }
            .setTitleText(title)
            .build<OptionData>()
        pvOptions.setPicker(list)
        pvOptions.show()
    }

    // Parses the status reply and shows its fields in the labels
    fun updateStatus(str: String) {
        // The reply must decode to at least 14 bytes, since index 13 is read. A shorter one
        // throws.
        val arr = ConvertUtils.hexString2Bytes(str)
        val signalValue = arr[12].toInt()
        // The lock, induction and validity fields count as on or valid only when their byte equals
        // exactly 1. Any other value shows off or invalid.
        val lockState = if (arr[4].toInt() == 1){
            "门锁:开"
        }else {
            "门锁:关"
        }
        val unLockedSignalValue = arr[13].toInt()
        val lockedSignalValue = arr[10].toInt()
        val active = arr[7].toInt()
        val induction  = if(active == 1)"感应:开" else "感应:关"
        val upActive = arr[2].toInt()
        val upStr = if(upActive == 1)"有效" else "无效"
        val sensitivity = arr[6].toInt() and 0xff
        l_rssi.desc = "$upStr $induction  $lockState   -$signalValue";
        l_lock_value.desc = "-$lockedSignalValue";
        l_unlock_value.desc = "-$unLockedSignalValue";
        l_lmd.desc = sensitivity.toString()
    }
}
