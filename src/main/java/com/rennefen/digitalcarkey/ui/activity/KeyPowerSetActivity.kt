/*
 * Shows and edits three key power settings: unlock and lock button hold times in tenths of a
 * second, and an idle shutdown time in minutes. Opening the screen or pulling to refresh sends a
 * query frame through sendHex. The reply comes later through eventViewModel.bleState, where the
 * observer fills the three fields, updates the labels and stops the spinner. The pickers only
 * change the fields on screen. Nothing is written to the key until the confirm button sends a
 * frame built from all three current values.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.data.model.bean.OptionData
import com.rennefen.digitalcarkey.databinding.ActivityKeyPowerSetBinding
import velveza.app.core.ext.initClose
import velveza.app.core.ext.initRefresh
import kotlinx.android.synthetic.main.activity_key_power_set.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * @ClassName KeyPowerSetActivity
 * @Description 设置-电源-页面
 */
class KeyPowerSetActivity :
    BaseActivity<BaseViewModel, ActivityKeyPowerSetBinding>() {
    /**
     * Tenths of a second, so 5 means 0.5 s. It is filled from byte 2 of the reply.
     */
    private var unlockPower: Int = 0 //解锁按键保持
    private var lockPower: Int = 0 //锁车按键保持
    /**
     * Minutes rather than tenths. It is filled from byte 4 of the reply.
     */
    private var idlePower: Int = 0 //人离车关闭钥匙

    override fun layoutId(): Int {
        return R.layout.activity_key_power_set
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolbar.initClose(getString(R.string.power_set)) { finish() }

        l_unlock_power.setOnClickListener {
            val title = l_unlock_power.getTitle()
            showPowerPicker(title, false)

        }
        l_lock_power.setOnClickListener {
            val title = l_lock_power.getTitle()
            showPowerPicker(title, true)
        }

        l_idle_power.setOnClickListener {
            val title = l_idle_power.getTitle()
            showIdlePicker(title)
        }

        swipe_layout.initRefresh { queryPowerSettings() }

        queryPowerSettings()

        btn_confirm.setOnClickListener {
            val unlock = AppUtil.intToHexSpaced(unlockPower)
            val lock = AppUtil.intToHexSpaced(lockPower)

            val idle = AppUtil.intToHexSpaced(idlePower)


            // The values go in as unlock, lock, idle, the same order the observer reads back from
            // bytes 2 to 4. The toast shows only when sendHex returns true.
            val s =
                "24 38 ${unlock}${lock}${idle}00 00 00 00 00 00 00 00 00 24"
            if (sendHex(s, true)) {
                ToastUtils.showShort(R.string.operate_success)

            }

        }
    }

    /**
     * Turns the spinner on and leaves the bleState observer to turn it off. It is stopped here
     * only when sending fails, because then no reply will arrive.
     */
    private fun queryPowerSettings() {

        swipe_layout.isRefreshing = true
        val sendHex = sendHex("242B08000000000000000024", true)
        if (!sendHex) {
            stopRefreshDelayed()

        }
    }

    /**
     * Converts tenths to seconds. Values up to 10 keep one decimal, so 3 gives "0.3" and 10 gives
     * "1.0". Above 10, whole seconds drop the decimal, so 20 gives "2" while 15 gives "1.5".
     */
    private fun formatSeconds(power: Int): String {
        val power = power and 0xFF  // byte 转无符号
        return if (power <= 10) {
            val v: Float = power / 10f
            v.toString()
        } else {
            val v: Float = power / 10f
            if (power % 10 == 0) "${v.toInt()}" else v.toString()
        }
    }

    private fun stopRefreshDelayed() {
        swipe_layout.postDelayed({
            swipe_layout.isRefreshing = false
        }, 300)
    }

    private fun updateLabels() {
        l_unlock_power.setDesc(formatSeconds(unlockPower) + "S")
        l_lock_power.setDesc(formatSeconds(lockPower) + "S")
        l_idle_power.setDesc(idlePower.toString() + getString(R.string.minutes))
    }

    private fun showIdlePicker(title: String) {
        val options = ArrayList<OptionData>()
        // Offers every minute from 5 to 20, then every tenth from 30 to 250, for 39 choices. The
        // picker's selected index is looked up in this same list.
        for (i in 5..250) {
            if (i <= 20) {
                options.add(OptionData("$i ${getString(R.string.minutes)}", i))
            } else if (i % 10 == 0) {
                options.add(OptionData("$i ${getString(R.string.minutes)}", i))
            }

        }
        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1, _, _, _ ->
            idlePower = options[options1].value
            updateLabels()
        }

            .setTitleText(title).build<OptionData?>()
        pvOptions.setPicker(options as ArrayList<OptionData?>)
        pvOptions.show()
    }

    private fun showPowerPicker(title: String, isLock: Boolean) {
        val options = ArrayList<OptionData>()
        // Values are tenths: 0, 3 and 5, then 8, 9, 10, 15 and 20 from the loop. Labels use i/10f,
        // so 8 reads "0.8 S".
        options.add(OptionData("0 S", 0))
        options.add(OptionData("0.3 S", 3))
        options.add(OptionData("0.5 S", 5))
        for (i in 8..20) {
            val f = i / 10f

            if (i <= 10) {
                options.add(OptionData("$f S", i))
            } else if (i % 5 == 0) {
                options.add(OptionData("$f S", i))
            }

        }


        // Only the unlock picker offers the longer 2.5 s and 3.0 s holds.
        if (!isLock) {
            options.add(OptionData("2.5 S", 25))
            options.add(OptionData("3.0 S", 30))
        }
        // isLock decides which field receives the chosen value. Labels update, but nothing is
        // sent.
        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1, _, _, _ ->
            if (isLock) {
                lockPower = options[options1].value
            } else {
                unlockPower = options[options1].value
            }
            updateLabels()
        }

            .setTitleText(title).build<OptionData?>()
        pvOptions.setPicker(options as ArrayList<OptionData?>)
        pvOptions.show()
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.bleState.observe(this) {
            // Only replies whose hex text starts with 2438 carry these settings; all other replies
            // are ignored.
            if (it.msg.startsWith("2438")) {

                val bs = ConvertUtils.hexString2Bytes(it.msg)
                // Masking with 0xFF keeps bytes above 127 from turning negative.
                lockPower = bs[3].toInt() and 0xFF  // 转为无符号整数

                unlockPower = bs[2].toInt() and 0xFF

                idlePower = bs[4].toInt() and 0xFF

                updateLabels()

                stopRefreshDelayed()
            }
        }

    }
}
