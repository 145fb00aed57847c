/*
 * Lets the user pick Bluetooth or network control for the current car and stores the choice per
 * carId through CacheUtil. initView restores the cached type through selectCtrlType, which updates
 * both radio buttons and bleSelected together. The cache is written only on confirm, so closing
 * from the toolbar discards the change.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.weight.ZLRadioDesc
import com.rennefen.digitalcarkey.databinding.ActivityControlSwitchBinding
import velveza.app.core.ext.initClose
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheUtil

class ControlSwitchActivity : BaseActivity<BaseViewModel, ActivityControlSwitchBinding>() {

    private fun onBleClick(v: View) {
        selectCtrlType(true)
    }

    private fun onNetClick(v: View) {
        selectCtrlType(false)
    }

    /**
     * Holds the pending choice. It stays true when there is no current car, or when a cached
     * network choice is rejected for lacking GPS, so confirm then stores Bluetooth.
     */
    private var bleSelected = true

    private fun onConfirmClick(v: View) {
        val car = appViewModel.currentCar.value
        car?.let {
            CacheUtil.setCtrlType(it.carId, bleSelected)
        }
        // This runs even with no current car, in which case nothing is saved.
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        (findViewById<Toolbar>(R.id.toolbar)).initClose(getString(com.rennefen.digitalcarkey.kte.R.string.ctrl_switch)
        ) { finish() }

        findViewById<ZLRadioDesc>(R.id.rb_ble).setOnClickListener { onBleClick(it) }
        findViewById<ZLRadioDesc>(R.id.rb_net).setOnClickListener { onNetClick(it) }

        appViewModel.currentCar.value?.let {
            selectCtrlType(CacheUtil.getCtrlType(it.carId))
        }

        findViewById<Button>(R.id.btn_confirm).setOnClickListener { onConfirmClick(it) }
    }

    // Network control is only allowed when the car has GPS.
    fun selectCtrlType(ble: Boolean) {
        appViewModel.currentCar.value?.let {
            // For example, a car with gps null and ble false only shows the toast, and the buttons
            // and bleSelected keep their previous state.
            if (it.gps == null && !ble) {
                ToastUtils.showShort(getString(com.rennefen.digitalcarkey.kte.R.string.unsupport_gps))
            } else {
                findViewById<ZLRadioDesc>(R.id.rb_ble).setChecked(ble)
                findViewById<ZLRadioDesc>(R.id.rb_net).setChecked(!ble)
                bleSelected = ble
            }
        }
    }

    override fun layoutId(): Int = com.rennefen.digitalcarkey.kte.R.layout.activity_control_switch
}
