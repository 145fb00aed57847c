/*
 * Provides a settings screen that sends fixed hex command frames to a Bluetooth device and shows
 * the device's replies. Buttons, switches and pickers each build a frame and pass it to the shared
 * BleOperate instance. Replies come back through eventViewModel.bleState into onBleState, which
 * decodes them into the row labels. Pickers store the chosen number in the clicked view's tag
 * before the send method reads it back. Deleting the account goes through RequestCarViewModel, and
 * its result observer handles the logout.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.data.model.bean.BleState
import com.rennefen.digitalcarkey.data.model.bean.OptionData
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.databinding.FragmentCommonSetBinding
import com.rennefen.digitalcarkey.ui.activity.LoginActivity
import com.rennefen.digitalcarkey.ui.adapter.LogAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import velveza.app.core.ext.initClose
import velveza.app.core.ext.initList
import kotlinx.android.synthetic.main.fragment_common_set.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class KeyCommonSetFragment :
    BaseFragment<BaseViewModel, FragmentCommonSetBinding>() {

    /**
     * Holds timestamped log lines of Bluetooth events. Lines are added only in mock mode while the
     * fragment is resumed, and tv_clear empties it.
     */
    private val logAdapter = LogAdapter()
    /**
     * Fragment-scoped request model used for account deletion. It is registered with
     * addLoadingObserve so its requests show the loading UI.
     */
    private val viewModel by viewModels<RequestCarViewModel>()
    override fun layoutId(): Int = R.layout.fragment_common_set

    override fun createObserver() {
        // A null result is ignored. On success, user info and login state are cleared before the
        // Bluetooth link is dropped and the login screen is started, so nothing still sees a
        // logged-in user.
        viewModel.deleteAuthorState.observe(this) {
            when {
                it == null -> return@observe
                it.isSuccess -> {

                    ToastUtils.showShort("删除成功")
                    appViewModel.userInfo.value = null
                    appViewModel.loginState.value = false
                    BleOperate.getInstance().breakConnect("log_out")
                    activity?.finish()
                    ActivityUtils.startActivity(LoginActivity::class.java)
                }

                else -> showMessage(it.errorMsg)
            }
        }
        eventViewModel.bleState.observe(this) {
            onBleState(it)
        }
    }

    /**
     * Logging depends on isResumed and mock mode, but decoding below runs for every event. The
     * labels therefore update even while the screen is paused.
     */
    private fun onBleState(bleState: BleState) {
        if (isResumed) {
            if (AppConfig.mockMode) {
                val nowString = TimeUtils.getNowString()
                logAdapter.addData(
                    "$nowString:${bleState.code.desc} ${bleState.msg}"
                )
            }
        }
        val msg = bleState.msg
        if (bleState.code == BLE_CODE.COMMON_QUERY) {
            // Status reply: byte 10 is the zoom level, byte 6 the count, bit 1 of byte 9 the broadcast mode
            val bytes = ConvertUtils.hexString2Bytes(msg)
            val zoom = bytes[10].toInt() and 0xFF
            val count = bytes[6].toInt() and 0xFF
            val isDataChangeMode = (bytes[9].toInt() and 0x02) == 0x02
            // The zoom is shown with a leading minus, matching the "-50" to "-90" labels offered
            // by showZoomPicker.
            l_zoom.setDesc("-${zoom}")
            l_count.setDesc(count.toString())
            l_data.setDesc(if (isDataChangeMode) "变化后广播" else "定时广播")
            l_data.setSwitchNoEvent(isDataChangeMode)
        }
        // This prefix matches a frame like the one sendLongPreCommand writes, 24 48 01 value 24.
        // For example, a reply of "2448010524" gives bytes[3] = 5, so the label reads "5 秒". This
        // is the only place that label is set.
        if (msg.startsWith("244801")) {
            val bytes = ConvertUtils.hexString2Bytes(msg)
            val i = bytes[3].toInt() and 0xff
            lb_cmd_long_pre.setDesc("$i 秒")
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        toolbar.initClose(getString(R.string.set_common)) {
            (context as? Activity)?.finish()
        }
        initData2()

        addLoadingObserve(viewModel)

        // The clicked btn_2 is passed as the target view, so its tag is where sendCountCommand
        // later reads the chosen count.
        l_count.btn_2.setOnClickListener {
            val string = getString(R.string.gy_check_count)
            showCountPicker(it as TextView, string)
        }
        l_count.btn_1.setOnClickListener {
            queryCheckCount()
        }
        recycler_view.initList(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false), logAdapter)

        lb_cmd_long_pre.btn_2.setOnClickListener {
            showLongPrePicker(
                it as TextView,
                getString(R.string.vip_fun_long_pre)
            )
        }
        l_delete_account.setOnClickListener {
            context?.let { context ->
                AlertDialog.Builder(context)
                    .setTitle(R.string.alert)
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        deleteAccount()
                    }
                    .setMessage(getString(R.string.hint_delete_account))
                    .create().show()
            }
        }
        tv_clear.setOnClickListener {
            logAdapter.setNewInstance(arrayListOf())
        }

        l_gysx.btn_1.setOnClickListener {
            queryGyMode()
        }
        l_break_lock.btn_1.setOnClickListener {
            queryBreakLock()
        }

        // Each change to a switch, including one made in code, sends its command byte with 1 for
        // on and 0 for off.
        l_gysx.switch.setOnCheckedChangeListener { _, isChecked ->
            sendToggleCommand(0x3A.toByte(), isChecked)
        }
        l_break_lock.switch.setOnCheckedChangeListener { _, isChecked ->
            sendToggleCommand(0x3B.toByte(), isChecked)
        }

        l_zoom.btn_2.setOnClickListener {
            val string = getResources().getString(R.string.gy_zoom)
            showZoomPicker(it as TextView, string)
        }
        // Same toggle frame as the switches above, using command byte 0x3D.
        l_data.setOnCheckedListener { _, isChecked ->
            sendToggleCommand(0x3D.toByte(), isChecked)
        }
    }

    /**
     * Does nothing if no user is loaded, because the quit request needs the stored mobile number.
     */
    private fun deleteAccount() {
        val value = appViewModel.userInfo.value
        if (value != null) {
            viewModel.quit(value.mobile)
        }
    }

    override fun onResume() {
        super.onResume()
        //0x48 0x00
        BleOperate.getInstance().sendCommand("24480024")
    }

    private fun initData2() {
    }

    private fun showZoomPicker(tv: TextView, title: String) {

        val options = ArrayList<OptionData>()

        // Keeps only multiples of 5, giving nine options from 50 to 90 labelled "-50" to "-90".
        // The stored value is positive.
        for (i in 50..90) {
            if (i % 5 == 0) {
                options.add(OptionData("-$i", i))
            }
        }
        val view =
            OptionsPickerBuilder(activity) { options1: Int, option2: Int, options3: Int, v: View? ->
                val data = options[options1]
                sendZoomCommand(data)
            }.setTitleText(title).build<OptionData>()
        view.setPicker(options)
        view.show()
    }

    /**
     * The positive value (60 for the "-60" option) goes through AppUtil.intToHex and sits between
     * the "2411" "08" header and the trailing zero bytes and 0x24.
     */
    private fun sendZoomCommand(data: OptionData) {
        val value = data.value
        val zoom = AppUtil.intToHex(value)
        val command = "2411" + "08" + zoom + "0000000000000024"
        BleOperate.getInstance().sendCommand(command)
    }

    private fun showCountPicker(
        tvTime: TextView,
        title: String
    ) {

        val options = ArrayList<OptionData>()

        for (i in 1..20) {
            options.add(OptionData(i.toString(), i))
        }
        val view =
            OptionsPickerBuilder(activity) { options1: Int, option2: Int, options3: Int, v: View? ->
                val data = options[options1]
                // The tag must be set before sendCountCommand runs, because that method reads the
                // value back from the tag rather than taking a parameter.
                tvTime.tag = data.value
                sendCountCommand()
            }.setTitleText(title).build<OptionData>()
        view.setPicker(options)
        view.show()
    }

    private fun sendCountCommand() {
        // The cast throws if the tag was never set. Only the picker callback sets it, always just
        // before calling this method.
        val value = (l_count.btn_2.tag as Int).toByte()
        // Builds a 15-byte frame: 0x24, 0x39, the count, eleven zero bytes, then 0x24. For
        // example, a count of 3 gives "2439030000000000000000000000" followed by "24".
        val command = ConvertUtils.bytes2HexString(
            byteArrayOf(
                0x24,
                0x39.toByte(),
                value,
                0x00,
                0x00,
                0x00,
                0x00,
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
        BleOperate.getInstance().sendCommand(command)
    }

    private fun showLongPrePicker(
        tvTime: TextView,
        title: String
    ) {

        val options = ArrayList<OptionData>()

        // The options run from 1 to 40. Each index maps directly to a value, so options1 = 0 means
        // 1 second.
        for (i in 1..40) {
            options.add(OptionData("$i 秒", i))
        }
        val view =
            OptionsPickerBuilder(activity) { options1: Int, option2: Int, options3: Int, v: View? ->
                val data = options[options1]
                tvTime.tag = data.value
                sendLongPreCommand()
            }.setTitleText(title).build<OptionData>()
        view.setPicker(options)
        view.show()
    }

    private fun sendLongPreCommand() {
        // Reads the value from the tag that showLongPrePicker set just before calling this method.
        val value = (lb_cmd_long_pre.btn_2.tag as Int).toByte()
        val command = ConvertUtils.bytes2HexString(
            byteArrayOf(
                0x24,
                0x48,
                0x1,
                value,
                0x24
            )
        )
        BleOperate.getInstance().sendCommand(command)
        // After 500 ms, the value is re-queried on the shared handler. The label then updates from
        // the device's "244801" reply in onBleState, because the picker never writes it.
        appViewModel.handler.postDelayed({
            sendQueryCommand()
        }, 500L)
    }

    /**
     * This and the two query methods below differ only in their second byte, 2D, 2E or 2F. Each
     * sends 0x24, the command, 08, eight zero bytes, then 0x24.
     */
    private fun queryCheckCount() {
        val command = "242D" +
                "08" + "0000000000000000" +
                "24"
        BleOperate.getInstance().sendCommand(command)
    }

    private fun queryGyMode() {
        val command = "242E" +
                "08" + "0000000000000000" +
                "24"
        BleOperate.getInstance().sendCommand(command)
    }

    private fun queryBreakLock() {
        val command = "242F" +
                "08" + "0000000000000000" +
                "24"
        BleOperate.getInstance().sendCommand(command)
    }

    /**
     * cmd is sent as the second byte of the frame, and the third byte carries the on or off flag.
     * The 15-byte layout matches sendCountCommand.
     */
    private fun sendToggleCommand(cmd: Byte, isChecked: Boolean) {
        val command = ConvertUtils.bytes2HexString(
            byteArrayOf(
                0x24,
                cmd,
                if (isChecked) 1 else 0,
                0x00,
                0x00,
                0x00,
                0x00,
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
        BleOperate.getInstance().sendCommand(command)
    }

    /**
     * Builds 24 48 00 24, the same frame sent literally in onResume. sendLongPreCommand calls this
     * after a delay.
     */
    private fun sendQueryCommand() {
        val command = ConvertUtils.bytes2HexString(
            byteArrayOf(
                0x24,
                0x48,
                0x0,
                0x24
            )
        )
        BleOperate.getInstance().sendCommand(command)
    }

}
