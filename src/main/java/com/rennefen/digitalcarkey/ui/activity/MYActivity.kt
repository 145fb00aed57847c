/*
 * Shows the current car's terminal number and MAC address, and the query button starts a Bluetooth
 * bind to that address through BleOperate to read a passkey. Progress comes back as BleState
 * events on eventViewModel.bleState, and onBleStateChanged turns each one into loading, a toast, a
 * dialog or the passkey line on the label. onStart and onStop tell BleOperate whether this
 * activity is in the foreground.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.data.model.bean.BleState
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.databinding.ActivityMyBinding
import velveza.app.core.ext.initClose
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MYActivity : BaseActivity<BaseViewModel, ActivityMyBinding>() {
    /**
     * Set from the current car in initView and used as the bind target when the query button is
     * pressed.
     */
    var macAddress = ""
    override fun layoutId(): Int = R.layout.activity_my

    override fun initView(savedInstanceState: Bundle?) {
        val carInfo = appViewModel.currentCar.value
        if (carInfo != null) {
            findViewById<Toolbar>(R.id.toolbar).initClose(
                getString(R.string.ble_passkey_query) + " " + carInfo.plateNo
            ) {
                finish()
            }
            findViewById<Label51>(R.id.lb_my).setTitle(carInfo.terminalNo)
            findViewById<Label51>(R.id.lb_my).setDesc(carInfo.macAddress)
            macAddress = carInfo.macAddress
        }

        findViewById<Button>(R.id.btn_query).setOnClickListener {
            BleOperate.instance.bindTarget(macAddress)
        }
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.bleState
            .observe(this) {
                onBleStateChanged(it)
            }
    }

    override fun onStart() {
        super.onStart()
        BleOperate.instance.setInActivity(true)
    }

    override fun onStop() {
        super.onStop()
        BleOperate.instance.setInActivity(false)
    }


    private fun onBleStateChanged(it: BleState) {
        when (it.code) {
            BLE_CODE.REGISTER -> {
                showLoading("")
            }

            BLE_CODE.REGISTER_SUCCESS -> {
                // Only a success that carries devices ends loading and shows the passkey.
                // Otherwise the loading view stays up.
                if (it.devices != null) {
                    dismissLoading()
                    // Splits msg at fixed positions: characters 4 to 15 become the key and 16 to
                    // 27 the device number, so msg must be at least 28 characters long.
                    val key = it.msg.substring(4, 16)
                    var deviceNo = it.msg.substring(16, 28)
                    findViewById<Label51>(R.id.lb_my)
                        .setDescBottom(getString(R.string.passkey) + ":" + key + " " + deviceNo)
                    ToastUtils.showLong(R.string.operate_success)
                    // The connection is dropped after success here and after failure below, each
                    // time with its own tag passed to breakConnect.
                    BleOperate.instance.breakConnect("REGISTER_PLATE_NO")
                }
            }

            BLE_CODE.REGISTER_FAIL -> {
                dismissLoading()
                BleOperate.instance.breakConnect("REGISTER_FAIL")
                showMessage(getString(R.string.hint_press_key))
            }

            BLE_CODE.NO_PERMISSION -> ToastUtils.showLong(it.code.desc)
            BLE_CODE.BLE_NOT_OPEN -> ToastUtils.showLong(R.string.hint_open_ble)
            BLE_CODE.CONNECTING -> showLoading("")
            BLE_CODE.CONNECT_FAIL -> {
                dismissLoading()
                showMessage(getString(R.string.hint_ble_help), getString(R.string.connect_fail))
            }

            BLE_CODE.DISCONNECTED -> dismissLoading()

            else -> {}
        }
    }
}
