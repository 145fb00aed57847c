/*
 * Runs a settings screen for a car device reached over BLE, where each row either opens another
 * screen or builds a hex command string and sends it through sendBleCommand or BleOperate. onStart
 * sends queries, and the replies that arrive on eventViewModel.bleState are parsed in
 * onBleStateChanged and updateStatusFromResponse to refresh switches and descriptions. The
 * reset-parameter row follows a chain: a password dialog, then RequestCarViewModel.verifyPassword,
 * then the verifyPasswordState observer, then a timed command sequence. Multi-step timing is done
 * with postDelayed on views rather than by waiting for replies.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.rennefen.digitalcarkey.R as AppR
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.InputDialog
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.data.model.bean.BleState
import com.rennefen.digitalcarkey.data.model.bean.OptionData
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.databinding.ActivityGcSet51Binding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import velveza.app.core.AppFlavor
import velveza.app.core.ext.initClose
import com.rennefen.digitalcarkey.app.network.api.result.ApiResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class GCSet51Activity :
    BaseActivity<BaseViewModel, ActivityGcSet51Binding>() {

    /**
     * Carries the password check used by the reset-parameter flow; its verifyPasswordState is
     * observed in createObserver.
     */
    private val viewModelLazy: RequestCarViewModel by viewModels()
    /**
     * Kept as a field so onCmdResult can dismiss the dialog once the verification result arrives.
     */
    private var inputDialog: InputDialog? = null

    override fun layoutId(): Int = R.layout.activity_gc_set_51

    override fun createObserver() {
        super.createObserver()
        viewModelLazy.verifyPasswordState.observe(this, this::onCmdResult)
        eventViewModel.bleState.observe(this, this::onBleStateChanged)
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(AppR.id.toolbar).initClose(getString(R.string.gc_set)) {
            finish()
        }

        findViewById<Label51>(AppR.id.l_press).btn_3.setOnClickListener { onPressButtonClick(it) }
        findViewById<Label51>(AppR.id.l_key).setOnClickListener { openKeyConfig(it) }
        findViewById<Label51>(AppR.id.l_power).setOnClickListener { openPowerSet(it) }
        findViewById<Label51>(AppR.id.l_ota).setOnClickListener { openOta(it) }
        findViewById<Label51>(AppR.id.l_reboot).setOnClickListener { onRebootClick(it) }
        findViewById<Label51>(AppR.id.l_type).setOnCheckedListener { _, b -> onModeSwitched(b) }
        findViewById<Label51>(AppR.id.l_remote).setOnClickListener { onRemoteClick(it) }
        findViewById<Label51>(AppR.id.l_my).setOnClickListener { openMy(it) }

        findViewById<Label51>(AppR.id.l_reset_param).apply {
            setOnClickListener { onResetParamClick(it) }
            // The reset row is shown only for the main or sub-brand flavor, so its handler can
            // only be reached in those builds.
            visibility = if (shouldShowResetParam()) View.VISIBLE else View.GONE
        }

        findViewById<Label51>(AppR.id.l_gd).setOnCheckedListener { _, b -> onGdSwitched(b) }
        // The mode row is hidden unless AppConfig.support4GSwitch is set, though its listener is
        // still attached above.
        findViewById<Label51>(AppR.id.l_type).visibility = if (AppConfig.support4GSwitch) View.VISIBLE else View.GONE

        findViewById<Label51>(AppR.id.l_engine_step).setOnClickListener { onEngineStepClick(it) }
        findViewById<Label51>(AppR.id.l_engine_gy).setOnCheckedListener { _, b -> onEngineGySwitched(b) }
        findViewById<Label51>(AppR.id.l_key_gy).setOnCheckedListener { _, b -> onKeyGySwitched(b) }
    }
    private fun onPressButtonClick(v: View?) {
        showSecondsPicker(getString(R.string.vip_fun_long_pre))
    }

    private fun openKeyConfig(v: View?) {
        ActivityUtils.startActivity(KeyConfig51Activity::class.java)
    }

    private fun onEngineStepClick(v: View?) {
        if (!checkBleConnected(true)) return
        showEngineStepPicker()
    }

    private fun onEngineGySwitched(b: Boolean) {
        if (checkBleConnected(true)) {
            // The command is the prefix "2463", then "01", then "00" when the switch is turned on
            // and "01" when it is turned off, then the trailing "24". Note that the value is the
            // inverse of the switch state.
            val cmd = "2463" + "01" + (if (b) "00" else "01") + "24"
            sendBleCommand(cmd, false)
        } else {
            val l = findViewById<Label51>(AppR.id.l_engine_gy)
            // With no connection nothing is sent, so the switch is put back to its previous state
            // to match the device.
            l.setSwitchNoEvent(!b)
        }
    }

    private fun onKeyGySwitched(b: Boolean) {
        if (checkBleConnected(true)) {
            val cmd = "2464" + "01" + (if (b) "00" else "01") + "24"
            sendBleCommand(cmd, false)
        } else {
            val l = findViewById<Label51>(AppR.id.l_key_gy)
            l.setSwitchNoEvent(!b)
        }
    }

    private fun openPowerSet(v: View?) {
        ActivityUtils.startActivity(KeyPowerSetActivity::class.java)
    }

    private fun openOta(v: View?) {
        ActivityUtils.startActivity(OTA::class.java)
    }

    private fun onRebootClick(v: View?) {
        rebootDevice()
    }

    private fun onModeSwitched(isOffline: Boolean) {
        setModeCommand(isOffline)
    }

    private fun onRemoteClick(v: View?) {
        if (!checkBleConnected(true)) return
        RemoteConfigActivity.start()
    }

    private fun openMy(v: View?) {
        ActivityUtils.startActivity(MYActivity::class.java)
    }

    private fun onResetParamClick(v: View?) {
        showPasswordDialog()
    }

    private fun shouldShowResetParam(): Boolean {
        return AppFlavor.isMainApp() || AppFlavor.isSubBrandApp()
    }

    private fun onGdSwitched(b: Boolean) {
        // Unlike the other switch handlers, this one does no connection check and never reverts
        // the switch; it only picks one of two literal commands.
        val cmd = if (b) "2458010124" else "2458010024"
        sendBleCommand(cmd, true)
    }

    override fun onStart() {
        super.onStart()
        // This first query starts with "2410", and its reply is the one onBleStateChanged uses for
        // the OTA row description.
        BleOperate.instance.sendCommand("241008000000000000000024")
        // The two follow-up queries are posted 300 ms and 400 ms after the first, so the three
        // commands go out spaced in time rather than back to back.
        findViewById<Label51>(AppR.id.l_key).postDelayed({
                sendPressQuery()
        }, 300)
        findViewById<Label51>(AppR.id.l_key).postDelayed({
            sendEngineQuery()
        }, 400)
    }

    private fun sendPressQuery() {
        sendBleCommand("24480024", true)
    }

    private fun sendEngineQuery() {
        sendBleCommand("24620024", true)
    }

    private fun onCmdResult(result: ApiResult<*>?) {
        // The dialog is closed before the null check, so even a null result dismisses it; only a
        // success starts the command sequence.
        inputDialog?.dismiss()
        if (result == null) return
        if (result.isSuccess()) {
            sendCmdSequence()
        } else {
            showMessage(result.errorMsg)
        }
    }

    private fun onBleStateChanged(it: BleState) {
        // The two when blocks are independent: a COMMON_QUERY message refreshes the switches and
        // can still match a prefix below.
        when (it.code) {
            BLE_CODE.COMMON_QUERY -> {
                updateStatusFromResponse(it.msg)
            }

            else -> {}
        }

        when {
            it.msg.startsWith("2410") -> {
                // Only the "2410" branch checks for RECEIVE; the other two prefixes are handled
                // whatever the code is.
                if (it.code == BLE_CODE.RECEIVE) {
                    findViewById<Label51>(AppR.id.l_ota).setDesc(AppConfig.resolveDeviceModel(it.msg))
                }
            }

            it.msg.startsWith("244801") -> {
                // Index 3 is the first byte after the three prefix bytes. For example,
                // "2448011E24" gives bytes 0x24, 0x48, 0x01, 0x1E, 0x24, so the value is 0x1E,
                // which is 30 seconds.
                val byte = ConvertUtils.hexString2Bytes(it.msg)[3]
                // Masking with 0xff reads the signed byte as unsigned; 0xC8 would otherwise be -56
                // instead of 200.
                val sec = byte.toInt().and(0xff)
                findViewById<Label51>(AppR.id.l_press).setDesc("$sec ${getString(R.string.seconds)}")
            }

            it.msg.startsWith("246201") -> {
                val byte = ConvertUtils.hexString2Bytes(it.msg)[3]
                val step = byte.toInt().and(0xff)
                findViewById<Label51>(AppR.id.l_engine_step).setDesc(step.toString())
            }
        }
    }

    private fun setModeCommand(isOffline: Boolean) {
        val ble = BleOperate.instance
        if (ble.isCarConnected()) {
            // If the car is not connected, nothing is sent and no message is shown.
            val cmd = if (isOffline) "244B010024" else "244B010124"
            ble.sendCommand(cmd)
        }
    }

    private fun sendPressDuration(sec: Int) {
        val dur = AppUtil.intToHex(sec)
        val cmd = "2448" + "01" + dur + "24"
        sendBleCommand(cmd, true)
    }

    private fun showEngineStepPicker() {
        val list = ArrayList<OptionData>()
        // Every multiple of 5 from 5 through 250 is kept, which gives 50 entries, so picker index
        // n maps to the step (n + 1) × 5. For example, index 4 maps to 25.
        for (i in 5..250) {
            if (i % 5 == 0) {
                list.add(OptionData(i.toString(), i))
            }
        }
        val picker = OptionsPickerBuilder(this) { options1, _, _, _ ->
            val step = list[options1].value
            val hex = AppUtil.intToHex(step)
            sendBleCommand("2462" + "01" + hex + "24", false)
            // The engine step is queried again 100 ms after it is written, so the "246201" reply
            // updates the row description through onBleStateChanged.
            findViewById<Label51>(AppR.id.l_key).postDelayed({
                sendEngineQuery()
            }, 100)
        }.setTitleText(getString(R.string.engine_step)).build<OptionData>()

        picker.setPicker(list)
        picker.show()
    }

    private fun sendCmdSequence() {
        val cmd1 = getString(R.string.cmd1)
        val cmd2 = getString(R.string.cmd2)
        val cmd3 = getString(R.string.cmd3)
        val cmd4 = getString(R.string.cmd4)
        val cmd5 = getString(R.string.cmd5)
        val cmd6 = getString(R.string.cmd6)

        // The command strings are read from resources first, but nothing is sent and no loading
        // view is shown unless the BLE link passes this check.
        if (!checkBleConnected(true)) return

        showLoading("")
        // cmd1 is sent at once and each later command follows at 500 ms steps. The last callback,
        // at 3000 ms, sends cmd6 again and closes the loading view.
        sendBleCommand(cmd1, false)
        findViewById<Label51>(AppR.id.l_type).postDelayed({
            sendBleCommand(cmd2, false)
        }, 500)
        findViewById<Label51>(AppR.id.l_type).postDelayed({
            sendBleCommand(cmd3, false)
        }, 1000)
        findViewById<Label51>(AppR.id.l_type).postDelayed({
            sendBleCommand(cmd4, false)
        }, 1500)
        findViewById<Label51>(AppR.id.l_type).postDelayed({
            sendBleCommand(cmd5, false)
        }, 2000)
        findViewById<Label51>(AppR.id.l_type).postDelayed({
            sendBleCommand(cmd6, false)
        }, 2500)
        findViewById<Label51>(AppR.id.l_type).postDelayed({
            sendBleCommand(cmd6, false)
            dismissLoading()
        }, 3000)
    }

    private fun showPasswordDialog() {
        if (checkBleConnected(true)) {
            inputDialog = InputDialog(this).setVerifyPasswordType(
                getString(R.string.alert),
                getString(R.string.hint_verify_pwd),
                getString(R.string.hint_input_login_pwd)
            ).apply {
                // The confirm button gets this listener, so an empty password is ignored and the
                // dialog stays open. The result comes back only through verifyPasswordState.
                this.root.findViewById<TextView>(AppR.id.tv_confirm).setOnClickListener { v ->
                    val pwd = this.root.findViewById<EditText>(AppR.id.et_input_password).text.toString()
                    if (pwd.isNotEmpty()) {
                        viewModelLazy.verifyPassword(pwd)
                    }
                }
            }
            inputDialog?.show()
        }
    }

    private fun rebootDevice() {
        val ble = BleOperate.instance
        if (ble.isCarConnected()) {
            showLoading(getString(R.string.rebooting))
            ble.sendCommand("241708000000000000000024")
            // The loading view closes after a fixed 5 s with no reply awaited, and the device's
            // real restart state is not checked.
            findViewById<Label51>(AppR.id.l_reboot).postDelayed({ dismissLoading() }, 5000)
        }
    }

    /**
     * 根据车返回的读取命令，设置UI
     */
    private fun updateStatusFromResponse(msg: String) {
        // Index 9 is read before any length check, so the response must hold at least ten bytes;
        // the size check below guards only indexes 14 and 15.
        val arr = ConvertUtils.hexString2Bytes(msg)

        // Infix and binds tighter than !=, so this tests bit 0x04 of byte 9. Offline means the bit
        // is clear: for example, 0x05 has the bit set, which gives inner mode.
        var isOffline = arr[9].toInt() and 0x04 != 0x04
        var guardianState: Boolean
        var showOffline = true
        var wakeByPower = false
        var highConsume = true

        // Short responses leave the guardian switch off. In that case the engine and key switches
        // are not touched and keep whatever state they had.
        if (arr.size >= 18) {
            val guardianByte = arr[15].toInt()
            guardianState = (guardianByte and 0x01) == 0x01

            wakeByPower = (arr[14].toInt()) == 0x01

            // The engine switch is on when bit 0x02 of byte 15 is clear, which matches
            // onEngineGySwitched sending "00" for on.
            highConsume = (arr[15].toInt() and 0x02) != 0x02

            // The key switch follows bit 0x04 of byte 15, on when that bit is clear.
            showOffline = (arr[15].toInt() and 0x04) != 0x04

            findViewById<Label51>(AppR.id.l_engine_gy).setSwitchNoEvent(highConsume)
            findViewById<Label51>(AppR.id.l_key_gy).setSwitchNoEvent(showOffline)
        } else {
            guardianState = false
        }

        val l = findViewById<Label51>(AppR.id.l_type)
        l.setSwitchNoEvent(isOffline)
        // The mode row description is chosen from the same offline flag that sets its switch.
        l.setDesc(getString(if (isOffline) R.string.mode_out else R.string.mode_inner))

        findViewById<Label51>(AppR.id.l_gd).setSwitchNoEvent(guardianState)
    }

    private fun showSecondsPicker(title: String) {
        val list = ArrayList<OptionData>()
        // The picker lists 1 through 40 seconds, so index n maps to n + 1 seconds, and that number
        // is passed to sendPressDuration as the hex value byte.
        for (i in 1..40) {
            list.add(OptionData("$i ${getString(R.string.seconds)}", i))
        }
        val picker = OptionsPickerBuilder(this) { options1, _, _, _ ->
            val value = list[options1]
            sendPressDuration(value.value)
        }.setTitleText(title).build<OptionData>()
        picker.setPicker(list)
        picker.show()
    }
}
