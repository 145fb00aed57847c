/*
 * Shows three radio options for a Gy mode and checks the one passed in through the intent extra.
 * Tapping an option sends a fixed-length hex frame over Bluetooth. A COMMON_QUERY reply on the
 * shared eventViewModel redraws the selection from the reply bytes. A string resource decides
 * whether the third option is shown.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.ext.checkBleAndRun
import com.rennefen.digitalcarkey.app.weight.ZLRadioDesc
import com.rennefen.digitalcarkey.data.model.bean.BleState
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.databinding.ActivityGySwitchBinding
import velveza.app.core.ext.ToolbarHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BTGySwitchActivity : BaseActivity<BaseViewModel, ActivityGySwitchBinding>() {


    /**
     * Subscribes to the shared BLE state so that query replies update the selection while this
     * screen is observing.
     */
    override fun createObserver() {
        super.createObserver()
        eventViewModel.bleState.observe(this) {
            onBleStateChanged(it)
        }
    }

    private fun onBleStateChanged(data: BleState) {
        // Only COMMON_QUERY replies are handled; every other code is ignored.
        when (data.code) {
            BLE_CODE.COMMON_QUERY -> {
                onQueryResponse(data.msg)
            }

            else -> {}
        }
    }


    /**
     * The three handlers map rb_gy_1, rb_gy_2 and rb_gy_3 to modes 0, 1 and 2, the same values
     * read by updateGyModeSelection and onQueryResponse.
     */
    private fun onRb1Click(btn: View) {
        setGyModel(0)
    }

    private fun onRb2Click(btn: View) {
        setGyModel(1)
    }

    private fun onRb3Click(btn: View) {
        setGyModel(2)
    }

    /**
     * Builds a 15-byte frame: two fixed header bytes, the mode at index 2, eleven zero bytes, then
     * a last byte equal to the first. For example, mode 1 puts 01 at index 2. The frame is sent
     * only from inside checkBleAndRun's block.
     */
    private fun setGyModel(model: Byte) {
        checkBleAndRun {
            val hex = ConvertUtils.bytes2HexString(
                byteArrayOf(
                    0x24.toByte(),
                    0x3A.toByte(),
                    model,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0x24.toByte()
                )
            )
            sendHex(hex, true)
        }
    }

    /**
     * Exactly one option is checked for modes 0 to 2; any other value, such as 3, leaves all three
     * unchecked.
     */
    private fun updateGyModeSelection(currentMode: Int) {
        // 更新模式1 的选择状态
        findViewById<ZLRadioDesc>(R.id.rb_gy_1)
            .setChecked(currentMode == 0)

        // 更新模式2 的选择状态
        findViewById<ZLRadioDesc>(R.id.rb_gy_2)
            .setChecked(currentMode == 1)

        // 更新模式3 的选择状态
        findViewById<ZLRadioDesc>(R.id.rb_gy_3)
            .setChecked(currentMode == 2)
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to mode 0 when the extra is missing, so the first option starts checked.
        val currentMode = intent.getIntExtra(AppConfig.intentKey, 0)
        updateGyModeSelection(currentMode)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        ToolbarHelper.initClose(
            toolbar,
            getString(com.rennefen.digitalcarkey.kte.R.string.gy_mode_title)
        ) { finish() }

        findViewById<ZLRadioDesc>(R.id.rb_gy_1).setOnClickListener {
            onRb1Click(
                it
            )
        }
        findViewById<ZLRadioDesc>(R.id.rb_gy_2).setOnClickListener {
            onRb2Click(
                it
            )
        }
        findViewById<ZLRadioDesc>(R.id.rb_gy_3).setOnClickListener {
            onRb3Click(
                it
            )
        }
        updateRb3Visibility()
    }

    override fun layoutId(): Int {
        return com.rennefen.digitalcarkey.kte.R.layout.activity_gy_switch
    }

    /**
     * Takes the mode from byte index 7 of the decoded reply, so the hex string must decode to at
     * least eight bytes. The byte is signed, so 0x80 becomes -128 and matches no option.
     */
    fun onQueryResponse(data: String) {
        val bytes = ConvertUtils.hexString2Bytes(data)
        val currentMode = bytes[7].toInt()
        updateGyModeSelection(currentMode)
    }

    private fun updateRb3Visibility() {
        // Any value other than "0" counts as supported; "0" hides the third option and retitles
        // the second with gy_mode_11.
        val support = getString(com.rennefen.digitalcarkey.kte.R.string.support_gy_2) !="0"
        findViewById<ZLRadioDesc>(R.id.rb_gy_3).apply {
            visibility = when(support){
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
        if (!support){
            findViewById<ZLRadioDesc>(R.id.rb_gy_2).setTitle(com.rennefen.digitalcarkey.kte.R.string.gy_mode_11)
        }
    }

    companion object {
        /**
         * Starts the screen from the current top activity; if there is none, nothing is started
         * and the mode is dropped.
         */
        fun launch(currentMode: Int) {
            val act = ActivityUtils.getTopActivity()
            if (act != null) {
                val intent = Intent(act, BTGySwitchActivity::class.java)
                intent.putExtra(AppConfig.intentKey, currentMode)
                ActivityUtils.startActivity(intent)
            }
        }
    }

}
