/*
 * Lets the user choose which car control buttons are shown for the selected car, storing each
 * choice as a boolean in CacheUtil under a key built from the car id and a button name. initView
 * first registers a listener on each switch row that writes through saveBtnConfig, then reads the
 * stored values and applies them with setSwitchNoEvent. Nothing is read or written when
 * appViewModel has no current car.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import velveza.app.core.ext.initClose
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.databinding.ActivityBtnConfigBinding
import kotlinx.android.synthetic.main.activity_btn_config.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheUtil

class BtnConfigActivity : BaseActivity<BaseViewModel, ActivityBtnConfigBinding>() {

    override fun layoutId() = R.layout.activity_btn_config

    override fun initView(savedInstanceState: Bundle?) {

        toolbar.initClose(getString(R.string.ctrl_btn_config)) {
            finish()
        }
        // Each key string here must match the suffix read back below; the oil and safe rows use
        // ctrl_oil and ctrl_safe, not their view names.
        l_find.setOnCheckedListener { _, isChecked ->
            saveBtnConfig("find", isChecked)
        }
        l_trunk.setOnCheckedListener { _, isChecked ->
            saveBtnConfig("trunk", isChecked)
        }
        l_start.setOnCheckedListener { _, isChecked ->
            saveBtnConfig("start", isChecked)
        }
        l_cdoor_l.setOnCheckedListener { _, isChecked ->
            saveBtnConfig("cdoor_l", isChecked)
        }
        l_cdoor_r.setOnCheckedListener { _, isChecked ->
            saveBtnConfig("cdoor_r", isChecked)
        }
        l_window_up.setOnCheckedListener { _, isChecked ->
            saveBtnConfig("window_up", isChecked)
        }
        l_window_down.setOnCheckedListener { _, isChecked ->
            saveBtnConfig("window_down", isChecked)
        }
        l_oil.setOnCheckedListener { _, isChecked ->
            saveBtnConfig("ctrl_oil", isChecked)
        }
        l_set_safe.setOnCheckedListener { _, isChecked ->
            saveBtnConfig("ctrl_safe", isChecked)
        }
        appViewModel.currentCar.value?.let { car ->


            val show_find = CacheUtil.getBtnConfig(car.carId + "_find", true)
            val show_trunk = CacheUtil.getBtnConfig(car.carId + "_trunk", true)
            val show_start = CacheUtil.getBtnConfig(car.carId + "_start")
            val show_cdoor_l = CacheUtil.getBtnConfig(car.carId + "_cdoor_l")
            val show_cdoor_r = CacheUtil.getBtnConfig(car.carId + "_cdoor_r")
            val show_window_up = CacheUtil.getBtnConfig(car.carId + "_window_up")
            val show_window_down = CacheUtil.getBtnConfig(car.carId + "_window_down")
            val show_ctrl_oil = CacheUtil.getBtnConfig(car.carId + "_ctrl_oil")
            val show_ctrl_safe = CacheUtil.getBtnConfig(car.carId + "_ctrl_safe")
            // Stored values are applied only after every listener is set, through setSwitchNoEvent
            // rather than the checked listeners.
            l_find.setSwitchNoEvent(show_find)
            l_trunk.setSwitchNoEvent(show_trunk)
            l_start.setSwitchNoEvent(show_start)
            l_cdoor_l.setSwitchNoEvent(show_cdoor_l)
            l_cdoor_r.setSwitchNoEvent(show_cdoor_r)
            l_window_up.setSwitchNoEvent(show_window_up)
            l_window_down.setSwitchNoEvent(show_window_down)
            l_oil.setSwitchNoEvent(show_ctrl_oil)
            l_set_safe.setSwitchNoEvent(show_ctrl_safe)
        }
    }


    /**
     * Builds the key as carId, underscore, key, so car A1 with key trunk writes A1_trunk, the same
     * key initView reads. With no car selected the value is dropped.
     */
    fun saveBtnConfig(key: String, b: Boolean) {
        appViewModel.currentCar.value?.let { car ->
            CacheUtil.setBtnConfig(car.carId + "_$key", b)
        }
    }
}
