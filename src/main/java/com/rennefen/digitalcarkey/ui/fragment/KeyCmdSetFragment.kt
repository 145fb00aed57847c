/*
 * Shows and edits the Bluetooth key command settings for one action (unlock, lock, trunk, find or
 * engine start), chosen by cmdType from the fragment arguments. cmdType picks the query frame, the
 * response prefix and the cached log. initView fills the form with defaults through applyResponse,
 * shows the saved history and sends a query. The device's reply arrives on
 * eventViewModel.bleState, where matching frames refill the same form, and frames with code SEND
 * are also cached and redrawn as history. Each picker writes display text plus its chosen value
 * into the view's tag, and all times are counted in 100 ms units.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.data.model.bean.OptionData
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.data.model.enums.CMD_TYPE
import com.rennefen.digitalcarkey.databinding.FragmentCmdSetBinding
import com.rennefen.digitalcarkey.ui.adapter.LogAdapter
import velveza.app.core.ext.initList
import velveza.app.core.ext.initClose
import kotlinx.android.synthetic.main.fragment_cmd_set.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheUtil

/**
 * Each response frame is decoded by byte position. Index 2 is command 1; indices 3, 4 and 5 are
 * its output time, count and interval; index 6 is the delay before command 2; index 7 is command
 * 2; indices 8 to 10 are command 2's output time, count and interval.
 */
class KeyCmdSetFragment : BaseFragment<BaseViewModel, FragmentCmdSetBinding>() {

    /**
     * 命令类型：
     * CMD_TYPE.UNLOCK,
     * CMD_TYPE.LOCK,
     * CMD_TYPE.TRUNK,
     * CMD_TYPE.FOUND,
     * CMD_TYPE.START
     * */
    internal var cmdType = 0

    private var title: String? = ""
    private val logAdapter = LogAdapter()
    /**
     * These labels are resolved once in initView. applyResponse and refreshHistory build text from
     * them, so those methods must not run before initView has filled them.
     */
    private var instructionText = ""
    private var unlockText = ""
    private var lockText = ""
    private var trunkText = ""
    private var findText = ""
    private var engineStartText = ""
    private var outputText = ""
    private var delayText = ""
    private var countText = ""
    private var intervalText = ""
    private var excuteCmd2Text = ""


    override fun createObserver() {
        // The form and history update on every emission, whether or not the fragment is resumed.
        // Only the on-screen log line needs the fragment to be resumed, and it is written only in
        // mock mode.
        eventViewModel.bleState.observe(this) {
            if (isResumed) {
                val nowString = TimeUtils.getNowString()
                if (AppConfig.mockMode) {
                    logAdapter.addData("$nowString:${it.code.desc} ${it.msg}")
                }
            }
            val msg = it.msg
            // Frames are matched by their first two hex bytes, so replies meant for another
            // command type are ignored. Only successful (SEND) frames are cached, and each one
            // replaces the history text through refreshHistory.
            if (cmdType == CMD_TYPE.UNLOCK) { // 蓝牙解锁密钥命令设置
                if (msg.startsWith("2433")) {
                    // 解锁响应
                    applyResponse(msg)
                    if (it.code == BLE_CODE.SEND) {
                        //成功，添加到记录
                        CacheUtil.saveUnlockLog(it.msg)
                        refreshHistory()
                    }
                }
            } else if (cmdType == CMD_TYPE.LOCK) { // 蓝牙锁止密钥命令设置
                if (msg.startsWith("2434")) {
                    // 锁止响应
                    applyResponse(msg)
                    if (it.code == BLE_CODE.SEND) {
                        //成功，添加到记录
                        CacheUtil.saveLockLog(it.msg)
                        refreshHistory()
                    }
                }
            } else if (cmdType == CMD_TYPE.TRUNK) { // 蓝牙开后备箱密钥命令设置
                if (msg.startsWith("2435")) {
                    // 开后备箱响应
                    applyResponse(msg)
                    if (it.code == BLE_CODE.SEND) {
                        //成功，添加到记录
                        CacheUtil.saveTrunkLog(it.msg)
                        refreshHistory()
                    }
                }
            } else if (cmdType == CMD_TYPE.FOUND) { // 蓝牙寻车密钥命令设置
                if (msg.startsWith("2436")) {
                    // 寻车响应
                    applyResponse(msg)
                    if (it.code == BLE_CODE.SEND) {
                        //成功，添加到记录
                        CacheUtil.saveFindLog(it.msg)
                        refreshHistory()
                    }
                }
            } else if (cmdType == CMD_TYPE.START) { //  蓝牙启动密钥命令设置
                // Start responses refill the form but are never cached, which is why
                // refreshHistory always shows no record for this type.
                if (msg.startsWith("2437")) {
                    // 行车响应
                    applyResponse(msg)
                }
            }
        }
    }

    /**
     * 将以100毫秒为单位的字节，转换成文字描述的秒数
     */
    private fun Byte.toSecondsText(): String {
        // The byte is masked to 0..255 so values above 127 are not read as negative. Values up to
        // 10 keep one decimal place, for example 5 gives "0.5" and 10 gives "1.0". Larger values
        // use integer division, so 30 gives "3" and 25 gives "2". The pickers only offer
        // whole-second multiples of 10 above one second.
        val tenths = toInt() and 0xff
        return if (tenths <= 10) {
            (tenths / 10f).toString()
        } else {
            (tenths / 10).toString()
        }
    }

    /**
     * 初始化View
     */
    override fun initView(savedInstanceState: Bundle?) {
        instructionText = getString(R.string.instruction)
        unlockText = "$instructionText:${getString(R.string.unlock)}"
        lockText = "$instructionText:${getString(R.string.lock)}"
        trunkText = "$instructionText:${getString(R.string.trunk)}"
        findText = "$instructionText:${getString(R.string.find)}"
        engineStartText = "$instructionText:${getString(R.string.engine_start)}"
        outputText = getString(R.string.out_put)
        delayText = getString(R.string.delay)
        countText = getString(R.string.number_of)
        intervalText = getString(R.string.each_time_interval)
        excuteCmd2Text = getString(R.string.excute_cmd2)

        // The arguments must be read before showDefaultSetting, because the default frame's
        // command prefix depends on cmdType.
        arguments?.let {
            title = it.getString("title")
            cmdType = it.getInt("type")
        }
        title?.let {
            toolbar.initClose(it) {
                (context as? Activity)?.finish()
            }
        }
        showDefaultSetting()
        tv_cmd1.setOnClickListener {
            showCmdPicker(it as TextView, getString(R.string.order_1))
        }
        tv_cmd2.setOnClickListener {
            showCmdPicker(it as TextView, getString(R.string.order_2))
        }
        // Both output-time pickers and both interval pickers share one list of times, 0.0 to 1.0 s
        // in tenths and then 2 to 25 s. Only the title and label prefix differ.
        tv_cmd1_out.setOnClickListener {
            showTitledTimePicker(it as TextView, getString(R.string.out_put_time), getString(R.string.out_put))
        }
        tv_cmd2_out.setOnClickListener {
            showTitledTimePicker(it as TextView, getString(R.string.out_put_time), getString(R.string.out_put))
        }
        tv_cmd1_delay.setOnClickListener {
            showTitledTimePicker(
                it as TextView,
                getString(R.string.each_time_interval_title),
                getString(R.string.each_time_interval)
            )
        }
        tv_cmd2_delay.setOnClickListener {
            showTitledTimePicker(
                it as TextView,
                getString(R.string.each_time_interval_title),
                getString(R.string.each_time_interval)
            )
        }
        tv_cmd1_count.setOnClickListener {
            showCountPicker(it as TextView, getString(R.string.out_put_count), getString(R.string.out_put))
        }
        tv_cmd2_count.setOnClickListener {
            showCountPicker(it as TextView, getString(R.string.out_put_count), getString(R.string.out_put))
        }
        tv_delay.setOnClickListener {
            showDelayPicker(it as TextView)
        }
        tv_set.setOnClickListener {
            // Settings are sent only from the dialog's positive action, which receives this
            // fragment. Cancelling runs the separate cancel action.
            showMessage(
                text = getString(R.string.hint_confirm_send_set),
                negativeButtonText = getString(R.string.cancel),
                positiveAction = KeyCmdSetFragmentSendSetting(this),
                negativeAction = KeyCmdSetFragmentCancelSetting
            )
        }
        tv_query.setOnClickListener {
            sendQuery()
            ToastUtils.showShort(R.string.order_sended)
        }
        recycler_view
            .initList(
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false),
                logAdapter
            )
        tv_clear.setOnClickListener {
            // This clears only the on-screen log; the cached setting record shown in tv_history is
            // left as it is.
            logAdapter.setNewInstance(ArrayList())
        }

        // The history is drawn from cache first. The query then asks the device for its current
        // setting, and the reply reaches the form through the bleState observer.
        refreshHistory()
        sendQuery()
    }

    /**
     * Each type has one fixed query frame that differs from the others only in its second byte.
     */
    private fun sendQuery() {
        // 发送查询命令
        if (cmdType == CMD_TYPE.LOCK) { //  蓝牙锁止密钥命令设置
            BleOperate.instance.sendCommand("242508000000000000000024")
        } else if (cmdType == CMD_TYPE.UNLOCK) { // 蓝牙解锁密钥命令设置
            BleOperate.instance.sendCommand("242408000000000000000024")
        } else if (cmdType == CMD_TYPE.TRUNK) { // 蓝牙开后备箱密钥命令设置
            BleOperate.instance.sendCommand("242608000000000000000024")
        } else if (cmdType == CMD_TYPE.FOUND) { // 蓝牙寻车密钥命令设置
            BleOperate.instance.sendCommand("242708000000000000000024")
        } else if (cmdType == CMD_TYPE.START) { //  蓝牙启动密钥命令设置
            BleOperate.instance.sendCommand("242808000000000000000024")
        }
    }

    /**
     * Maps a command byte to its label. Anything outside 51..55 becomes an empty string, so the
     * text simply has no command name rather than failing.
     */
    private fun getCmdName(cmd: Int): String {
        return when (cmd) {
            51 -> {
                getString(R.string.unlock)
            }

            52 -> {
                getString(R.string.lock)
            }

            53 -> {
                getString(R.string.trunk)
            }

            54 -> {
                getString(R.string.find)
            }

            55 -> {
                getString(R.string.engine_start)
            }

            else -> {
                ""
            }
        }
    }


    // 显示默认设置
    private fun showDefaultSetting() {
        var cmdPrefix = "33"
        if (cmdType == CMD_TYPE.UNLOCK) { // 蓝牙解锁密钥命令设置
            cmdPrefix = "33"
        } else if (cmdType == CMD_TYPE.LOCK) { //  蓝牙锁止密钥命令设置
            cmdPrefix = "34"
        } else if (cmdType == CMD_TYPE.TRUNK) { // 蓝牙开后备箱密钥命令设置
            cmdPrefix = "35"
        } else if (cmdType == CMD_TYPE.FOUND) { // 蓝牙寻车密钥命令设置
            cmdPrefix = "36"
        } else if (cmdType == CMD_TYPE.START) { //  蓝牙启动密钥命令设置
            cmdPrefix = "37"
        }
        // Builds a frame shaped like a device response. For unlock it is 24 33 33 01 01 00 … 24,
        // which applyResponse shows as command 1 = unlock, output 0.1 s, count 1, interval 0 and
        // delay 0. A delay of 0 hides the command 2 section, and command 2 byte 0 falls to the
        // lock default.
        applyResponse("24" + cmdPrefix + cmdPrefix + "010100000000000000000024")
    }

    private fun setCmdView(textView: TextView, cmd: Byte, text: String) {
        // The tag keeps the raw value next to the display text. Here it is the response byte,
        // while the pickers store their OptionData Int value.
        textView.text = text
        textView.tag = cmd
    }

    // 更新延时隐藏显示
    private fun updateDelayVisibility(cmd: Int) {
        // INVISIBLE keeps the command 2 rows' layout space, so the screen does not shift when the
        // delay changes between zero and non-zero.
        tv_2.setVisibility(if (cmd == 0) View.INVISIBLE else View.VISIBLE)
        ll_2.setVisibility(if (cmd == 0) View.INVISIBLE else View.VISIBLE)
    }

    // 显示选择命令
    private fun showCmdPicker(textView: TextView, title: String) {
        val pvOptions = ArrayList<OptionData>()
        // The listener reads pvOptions only when the user confirms, so the list can still be
        // filled after build(), as long as it is filled before setPicker. options1 is the index
        // into that list.
        val opv = OptionsPickerBuilder(
            activity,
            OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                val it = pvOptions[options1]
                textView.text = getString(R.string.instruction) + it.desc
                textView.tag = it.value
            }).setTitleText(title)
            .build<OptionData>()
        pvOptions.add(OptionData(getString(R.string.unlock), 51))
        pvOptions.add(OptionData(getString(R.string.lock), 52))
        pvOptions.add(OptionData(getString(R.string.trunk), 53))
        pvOptions.add(OptionData(getString(R.string.find), 54))
        pvOptions.add(
            OptionData(
                getString(R.string.engine_start),
                55
            )
        )
        opv.setPicker(pvOptions)
        opv.show()
    }

    // 显示选择次数
    private fun showCountPicker(textView: TextView, title: String, resTitle: String) {
        val pvOptions = ArrayList<OptionData>()
        // Counts 1 to 20 are offered; the option value equals the count.
        for (i in 1..20) {
            pvOptions.add(OptionData(i.toString() + getString(R.string.number_of), i))
        }
        val opv = OptionsPickerBuilder(
            activity,
            OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                val it = pvOptions[options1]
                textView.text = resTitle + it.desc
                textView.tag = it.value
            }).setTitleText(title)
            .build<OptionData>()
        opv.setPicker(pvOptions)
        opv.show()
    }

    // 刷新历史记录
    private fun refreshHistory() {
        var data = ""
        if (cmdType == CMD_TYPE.UNLOCK) { // 蓝牙解锁密钥命令设置
            data = CacheUtil.getUnlockLog()
        } else if (cmdType == CMD_TYPE.LOCK) { //  蓝牙锁止密钥命令设置
            data = CacheUtil.getLockLog()
        } else if (cmdType == CMD_TYPE.TRUNK) { // 蓝牙开后备箱密钥命令设置
            data = CacheUtil.getTrunkLog()
        } else if (cmdType == CMD_TYPE.FOUND) { // 蓝牙寻车密钥命令设置
            data = CacheUtil.getFindLog()
        } else if (cmdType == CMD_TYPE.START) { //  蓝牙启动密钥命令设置
            data = ""
        }
        var text = getString(R.string.set_record) + ":"
        // The cached string is a full hex response frame, and it is decoded with the same byte
        // positions as applyResponse. Command 2's details are added only when the delay byte, read
        // unsigned, is above zero.
        if (data.isNotEmpty()) {
            val bytes: ByteArray = ConvertUtils.hexString2Bytes(data)
            val cmd1 = bytes[2]
            val cmd2 = bytes[7]
            text += (","
                    + instructionText + "1:" + getCmdName(cmd1.toInt())
                    + "," + bytes[3].toSecondsText() + "S"
                    + "," + bytes[4] + countText
                    + "," + bytes[5].toSecondsText() + "S"
                    + "," + delayText + bytes[6].toSecondsText() + "S" + excuteCmd2Text + "2"
                    )
            if ((bytes[6].toInt() and 0xff) > 0) {
                text += (","
                        + instructionText + "2:" + getCmdName(cmd2.toInt())
                        + "," + bytes[8].toSecondsText() + "S"
                        + "," + bytes[9] + countText
                        + "," + bytes[10].toSecondsText() + "S")
                tv_history.text = text
            } else {
                tv_history.text = text
            }
        } else {
            // With nothing cached, the text reads as the record label followed by the none string.
            text += getString(R.string.none)
            tv_history.text = text
        }
    }

    // 解析响应并更新显示
    private fun applyResponse(cmd: String) {
        val bytes: ByteArray = ConvertUtils.hexString2Bytes(cmd)
        // Only recognised command bytes update tv_cmd1. Any other value leaves tv_cmd1's previous
        // text and tag, while the remaining fields are still overwritten.
        when (bytes[2].toInt()) {
            51 -> {
                setCmdView(
                    tv_cmd1,
                    51, unlockText
                )
            }

            52 -> {
                setCmdView(
                    tv_cmd1,
                    52, lockText
                )
            }

            53 -> {
                setCmdView(
                    tv_cmd1,
                    53, trunkText
                )
            }

            54 -> {
                setCmdView(
                    tv_cmd1,
                    54, findText
                )
            }

            55 -> {
                setCmdView(
                    tv_cmd1,
                    55, engineStartText
                )
            }
        }
        setCmdView(
            tv_cmd1_out,
            bytes[3],
            (outputText + bytes[3].toSecondsText() + "S")
        )
        setCmdView(
            tv_cmd1_count,
            bytes[4],
            (outputText + bytes[4] + countText)
        )
        setCmdView(
            tv_cmd1_delay,
            bytes[5],
            (intervalText + bytes[5].toSecondsText() + "S")
        )
        setCmdView(
            tv_delay,
            bytes[6],
            (delayText + bytes[6].toSecondsText() + "S" + excuteCmd2Text)
        )
        // Unlike command 1, an unrecognised command 2 byte such as 0 falls back to showing lock
        // with tag 52.
        when (bytes[7].toInt()) {
            51 -> {
                setCmdView(
                    tv_cmd2,
                    51, unlockText
                )
            }

            52 -> {
                setCmdView(
                    tv_cmd2,
                    52, lockText
                )
            }

            53 -> {
                setCmdView(
                    tv_cmd2,
                    53, trunkText
                )
            }

            54 -> {
                setCmdView(
                    tv_cmd2,
                    54, findText
                )
            }

            55 -> {
                setCmdView(
                    tv_cmd2,
                    55, engineStartText
                )
            }

            else -> {
                setCmdView(
                    tv_cmd2,
                    52, lockText
                )
            }
        }
        setCmdView(
            tv_cmd2_out,
            bytes[8],
            (outputText + bytes[8].toSecondsText() + "S")
        )
        setCmdView(
            tv_cmd2_count,
            bytes[9],
            (outputText + bytes[9] + countText)
        )
        setCmdView(
            tv_cmd2_delay,
            bytes[10],
            (intervalText + bytes[10].toSecondsText() + "S")
        )
        // The visibility follows the delay byte, so a frame with zero delay hides the command 2
        // rows even if it carries command 2 values.
        updateDelayVisibility(bytes[6].toInt())
    }

    // 显示选择延迟
    private fun showDelayPicker(textView: TextView) {
        val pvOptions = ArrayList<OptionData>()
        // Delay option values are in 100 ms units. "0 S" is 0, 0.1 to 1.0 s are 1 to 10, and 2 to
        // 25 s are 20 to 250, so the largest still fits an unsigned byte.
        pvOptions.add(OptionData("0 S", 0))
        for (i in 1..10) {
            pvOptions.add(OptionData("${i / 10f} S", i))
        }
        for (i in 2..25) {
            pvOptions.add(OptionData("$i S", i * 10))
        }
        val opv = OptionsPickerBuilder(
            activity,
            OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                val it = pvOptions[options1]
                // The command 2 rows are shown or hidden as soon as a delay is picked, before
                // anything is sent.
                updateDelayVisibility(it.value)
                textView.text =
                    getString(R.string.delay) + it.desc + getString(R.string.excute_cmd2)
                textView.tag = it.value
            }).setTitleText(getString(R.string.excute_cmd2_time))
            .build<OptionData>()
        opv.setPicker(pvOptions)
        opv.show()
    }

    // 显示选择时间
    private fun showTitledTimePicker(textView: TextView, title: String, resTitle: String) {
        val pvOptions = ArrayList<OptionData>()
        // Starts at 0 so "0.0 S" is offered. The delay picker instead lists a separate "0 S" entry
        // before its tenths.
        for (i in 0..10) {
            pvOptions.add(OptionData("${i / 10f} S", i))
        }
        for (i in 2..25) {
            pvOptions.add(OptionData("$i S", i * 10))
        }
        val opv = OptionsPickerBuilder(
            activity,
            OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                val it = pvOptions[options1]
                textView.text = resTitle + ":" + it.desc
                textView.tag = it.value
            }).setTitleText(title)
            .build<OptionData>()
        opv.setPicker(pvOptions)
        opv.show()
    }


    /**
     * The layout must define every view id that this fragment references directly by name.
     */
    override fun layoutId(): Int = R.layout.fragment_cmd_set


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
