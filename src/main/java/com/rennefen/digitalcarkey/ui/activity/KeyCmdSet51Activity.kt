/*
 * Lets the user read and edit a two-stage key output setting for one command type over BLE: each
 * stage has a key code, a count, an on-time and an interval, and there is a delay before the
 * second stage. initView reads the type from the intent, fills the picker lists and picks the
 * query frame and command code, wires each label to its picker, and calls refresh to send the
 * query. Replies come back through the bleState observer, which hands the ones matching the
 * current type to parseResponse to fill the fields and labels. Pickers change the fields in memory
 * only; sendCommand packs them into one hex frame when Save is tapped. Times, intervals and the
 * delay are held as tenths of a second.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import velveza.app.core.AppFlavor
import velveza.app.core.ext.initClose
import velveza.app.core.ext.initRefresh

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.data.model.bean.OptionData
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.data.model.enums.CMD_TYPE
import com.rennefen.digitalcarkey.databinding.ActivityKeyCmdSet51Binding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 按键指令设置
 */
class KeyCmdSet51Activity : BaseActivity<BaseViewModel, ActivityKeyCmdSet51Binding>() {

    companion object {
        /**
         * Opens the screen from whatever activity is on top and passes the command type under
         * AppConfig.intentKey for initView to read back; if there is no top activity it returns
         * and opens nothing.
         */
        fun start(type: Int) {
            val topActivity = ActivityUtils.getTopActivity() ?: return
            val intent = Intent(topActivity, KeyCmdSet51Activity::class.java);
            intent.putExtra(AppConfig.intentKey, type)
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * 第一道闪次数
     */
    var count1 = 0

    /**
     * 第一道闪时间
     */
    var time1 = 0

    /**
     * 第一道闪间隔
     */
    var interval1 = 0

    /**
     * 第二道闪次数
     */
    var count2 = 0

    /**
     * 第二道闪时间
     */
    var time2 = 0

    /**
     * 第二道闪间隔
     */
    var interval2 = 0

    /**
     * 第二道闪延迟
     */
    var key2SwDelay = 0

    /**
     * 指令类型
     */
    var cmdType = CMD_TYPE.LOCK

    /**
     * 第一道闪指令
     */
    var key1Code = "33"

    /**
     * 第二道闪指令
     */
    var key2Code = "00"

    /**
     * 查询指令
     */
    var cmdPrefix = ""

    /**
     * 指令
     */
    var cmdCode = "00"

    /**
     * Key choices shared by both key pickers. The picker's selected row index is used directly as
     * an index into this list, and parseResponse compares received codes with these values, run
     * through the same intToHexSpaced conversion, to restore the label text.
     */
    val cmdOptions = arrayListOf(
        OptionData(Utils.getApp().getString(R.string.key_1), 0x34),
        OptionData(Utils.getApp().getString(R.string.key_2), 0x33),
        OptionData(Utils.getApp().getString(R.string.key_3), 0x36),
        OptionData(Utils.getApp().getString(R.string.key_4), 0x35),
        OptionData(Utils.getApp().getString(R.string.key_5), 0x37),
    )
    /**
     * Filled once by populateOptions according to the app flavor and cmdType. Each OptionData
     * pairs a label with the raw value stored in time1 or time2, in tenths of a second, so value 5
     * is labelled 0.5 s.
     */
    var timeOptions = arrayListOf<OptionData>()
    /**
     * Each entry pairs a label with the plain count stored in count1 or count2.
     */
    var countOptions = arrayListOf<OptionData>()
    /**
     * Values are tenths of a second and are stored in interval1 or interval2.
     */
    var intervalOptions = arrayListOf<OptionData>()

    /**
     * 标题
     */
    var toolbarTitle = ""

    /**
     * Every bleState event is checked. RECEIVE messages are parsed only when they begin with the
     * prefix tied to the current cmdType, so replies for other command types are ignored. A
     * cmdType with no branch here never gets a reply parsed.
     */
    override fun createObserver() {
        super.createObserver()
        eventViewModel.bleState.observe(this) {
            if (it.code == BLE_CODE.COMMON_QUERY) showMessage(it.msg)
            val msg = it.msg
            if (it.code == BLE_CODE.RECEIVE) {
                // Each accepted prefix is "24" followed by the two hex digits that initView stores
                // in cmdCode for the same type. For example, LOCK has cmdCode "34" and accepts
                // "2434", and CDOOR_L has "50" and accepts "2450".
                when (cmdType) {
                    CMD_TYPE.LOCK -> {
                        if (msg.startsWith("2434")) {
                            // 解析响应
                            parseResponse(msg)
                        }
                    }
                    CMD_TYPE.UNLOCK -> {
                        if (msg.startsWith("2433")) {
                            // 解析响应
                            parseResponse(msg)
                        }
                    }
                    CMD_TYPE.TRUNK -> {
                        if (msg.startsWith("2435")) {
                            // 解析响应
                            parseResponse(msg)
                        }
                    }
                    CMD_TYPE.FOUND -> {
                        if (msg.startsWith("2436")) {
                            // 解析响应
                            parseResponse(msg)
                        }
                    }
                    CMD_TYPE.START -> {
                        if (msg.startsWith("2437")) {
                            // 解析响应
                            parseResponse(msg)
                        }
                    }
                    CMD_TYPE.CDOOR_L -> {
                        if (msg.startsWith("2450")) {
                            parseResponse(msg)
                        }
                    }
                    CMD_TYPE.CDOOR_R -> {
                        if (msg.startsWith("2451")) {
                            parseResponse(msg)
                        }
                    }
                    CMD_TYPE.WINDOW_UP -> {
                        if (msg.startsWith("2452")) {
                            parseResponse(msg)
                        }
                    }
                    CMD_TYPE.WINDOW_DOWN -> {
                        if (msg.startsWith("2453")) {
                            parseResponse(msg)
                        }
                    }
                }
            }
        }
    }

    fun showMessage(msg: String) {}

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to LOCK when the intent carries no type. It must be set before populateOptions,
        // because the option lists branch on it.
        cmdType = intent.getIntExtra(AppConfig.intentKey, CMD_TYPE.LOCK)
        // populateOptions appends to the lists and does not clear them first, so it is called only
        // once, here.
        populateOptions()

        var descBottom = ""
        var suchAs = ""

        // Sets the per-type texts, the query frame that refresh sends (cmdPrefix), and the two hex
        // digits that sendCommand places after the leading 24 (cmdCode). A type matching no branch
        // leaves cmdPrefix empty and cmdCode at "00".
        when (cmdType) {
            CMD_TYPE.UNLOCK -> {
                toolbarTitle = getString(R.string.unlock_config)
                descBottom = getString(R.string.desc_unlock)
                suchAs = getString(R.string.such_as_unlock)
                cmdPrefix = "242408000000000000000024"
                cmdCode = "33"
            }
            CMD_TYPE.LOCK -> {
                toolbarTitle = getString(R.string.lock_config)
                descBottom = getString(R.string.desc_lock)
                suchAs = getString(R.string.such_as_lock)
                cmdPrefix = "242508000000000000000024"
                cmdCode = "34"
            }
            CMD_TYPE.TRUNK -> {
                toolbarTitle = getString(R.string.trunk_config)
                descBottom = getString(R.string.desc_trunk)
                suchAs = getString(R.string.such_as_trunk)
                cmdPrefix = "242608000000000000000024"
                cmdCode = "35"
            }
            CMD_TYPE.FOUND -> {
                toolbarTitle = getString(R.string.find_config)
                descBottom = getString(R.string.desc_find)
                suchAs = getString(R.string.such_as_find)
                cmdPrefix = "242708000000000000000024"
                cmdCode = "36"
            }
            // Only this branch makes the second-stage delay row visible; the other branches leave
            // its visibility unchanged.
            CMD_TYPE.START -> {
                toolbarTitle = getString(R.string.start_config)
                descBottom = getString(R.string.desc_start)
                suchAs = getString(R.string.such_as_start)
                /** 显示点火自定义 */
                findViewById<Label51>(R.id.l_key2_sw).isVisible = true
                cmdPrefix = "242808000000000000000024"
                cmdCode = "37"
            }
            CMD_TYPE.CDOOR_L -> {
                toolbarTitle = getString(R.string.cdoor_config_l)
                descBottom = getString(R.string.desc_cdoor_l)
                suchAs = getString(R.string.such_as_cdoor_l)
                cmdPrefix = "24500024"
                cmdCode = "50"
            }
            CMD_TYPE.CDOOR_R -> {
                toolbarTitle = getString(R.string.cdoor_config_r)
                descBottom = getString(R.string.desc_cdoor_r)
                suchAs = getString(R.string.such_as_cdoor_r)
                cmdPrefix = "24510024"
                cmdCode = "51"
            }
            CMD_TYPE.WINDOW_UP -> {
                toolbarTitle = getString(R.string.window_up_config)
                descBottom = getString(R.string.desc_window_up)
                suchAs = getString(R.string.such_as_window_up)
                cmdPrefix = "24520024"
                cmdCode = "52"
            }
            CMD_TYPE.WINDOW_DOWN -> {
                toolbarTitle = getString(R.string.window_down_config)
                descBottom = getString(R.string.desc_window_down)
                suchAs = getString(R.string.such_as_window_down)
                cmdPrefix = "24530024"
                cmdCode = "53"
            }
        }
        findViewById<Toolbar>(R.id.toolbar).initClose(toolbarTitle) { finish() }
        findViewById<Label51>(R.id.l_key1).descBottom = descBottom
        findViewById<TextView>(R.id.tv_such_as).text = suchAs
        // Pull-to-refresh sends the same query that initView sends at startup.
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).initRefresh {
            refresh()
        }

        findViewById<Label51>(R.id.l_key2_sw).setOnClickListener {
            showDelayPicker()
        }
        findViewById<Label51>(R.id.l_key1).setOnClickListener {
            showKey1Picker()
        }
        findViewById<Label51>(R.id.l_key2).setOnClickListener {
            showKey2Picker()
        }
        findViewById<Label51>(R.id.l_count1).setOnClickListener {
            showCountPicker(false)
        }
        findViewById<Label51>(R.id.l_count2).setOnClickListener {
            showCountPicker(true)
        }
        findViewById<Label51>(R.id.l_time1).setOnClickListener {
            showTimePicker(false)
        }
        findViewById<Label51>(R.id.l_time2).setOnClickListener {
            showTimePicker(true)
        }
        findViewById<Label51>(R.id.l_interval1).setOnClickListener {
            // The interval picker opens only when count1 is above 1; otherwise a hint toast is
            // shown. Choosing a count of 1 also zeroes the interval, which keeps these two
            // consistent.
            if (count1 > 1) {
                showIntervalPicker(false)
            } else {
                ToastUtils.showShort(getString(R.string.gy_lock_value_hint))
            }
        }
        findViewById<Label51>(R.id.l_interval2).setOnClickListener {
            if (count2 > 1) {
                showIntervalPicker(true)
            } else {
                ToastUtils.showShort(getString(R.string.gy_lock_value_hint))
            }
        }
        // Queries the device right away so the fields show its current settings. Until a reply
        // arrives, the fields keep the defaults declared above.
        refresh()

        /**
         * 保存
         */
        findViewById<Button>(R.id.btn_save).setOnClickListener {
            sendCommand()
        }
    }

    /**
     * 刷新
     */
    fun refresh() {
        // The spinner is cleared after a fixed 2000 ms whether or not a reply arrives. The reply
        // is handled asynchronously by the bleState observer, not here, and unlike sendCommand
        // this path does not check the connection first.
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = true
        sendHex(cmdPrefix, true)
        findViewById<SwipeRefreshLayout>(R.id.swipe_layout).postDelayed({
            findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = false
        }, 2000)
    }

    /**
     * 发送指令
     */
    fun sendCommand() {
        // Builds the frame in this order: 24, cmdCode, key1Code, time1, count1, interval1,
        // key2SwDelay, key2Code, time2, count2, interval2, then 00 00 00 and a closing 24. Bytes 2
        // to 10 are the same slots that parseResponse reads back. The largest value any picker
        // offers is 250, so each field fits in one byte.
        var cmd = "24 $cmdCode $key1Code${
            AppUtil.intToHexSpaced(
                time1
            )
        }${
            AppUtil.intToHexSpaced(
                count1
            )
        }${
            AppUtil.intToHexSpaced(
                interval1
            )
        }${
            AppUtil.intToHexSpaced(
                key2SwDelay
            )
        }$key2Code${
            AppUtil.intToHexSpaced(
                time2
            )
        }${
            AppUtil.intToHexSpaced(
                count2
            )
        }${
            AppUtil.intToHexSpaced(
                interval2
            )
        }00 00 00 24"
        // Sends only when the car is connected. The success toast is shown right after the send,
        // not after any reply.
        if (BleOperate.instance.isCarConnected()) {
            sendHex(cmd, true)
            ToastUtils.showShort(R.string.operate_success)
        } else {
            ToastUtils.showShort(R.string.ble_no_connect)
        }
    }

    /**
     * 显示按键1选择
     */
    fun showKey1Picker() {
        // options1 is the chosen row's index in cmdOptions, the same list given to setPicker, so
        // the lookup stays in range. The code is stored in the intToHexSpaced form that
        // parseResponse compares against.
        val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, optioin3, v ->
                val optionData = cmdOptions[options1]
                key1Code = AppUtil.intToHexSpaced(optionData.value)
                findViewById<Label51>(R.id.l_key1).desc = optionData.desc
            }).setTitleText(getString(R.string.key_ctrl)).build<Any>()
        pvOptions.setPicker(cmdOptions)
        pvOptions.show()
    }

    /**
     * 显示按键2选择
     */
    fun showKey2Picker() {
        // Same as the first key picker, but it writes key2Code and the l_key2 label.
        val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, optioin3, v ->
                val optionData = cmdOptions[options1]
                key2Code = AppUtil.intToHexSpaced(optionData.value)
                findViewById<Label51>(R.id.l_key2).desc = optionData.desc
            }).setTitleText(getString(R.string.key_ctrl)).build<Any>()
        pvOptions.setPicker(cmdOptions)
        pvOptions.show()
    }

    /**
     * 根据点火自定义设置是否显示指令2
     */
    fun updateCmd2Visibility() {
        // The second stage's block is shown only when the delay is non-zero. For example, a delay
        // of 0 hides ll_cmd2 and a delay of 5 (0.5 S) shows it. parseResponse applies the same
        // rule to received values.
        findViewById<LinearLayout>(R.id.ll_cmd2).isVisible = when (key2SwDelay) {
            0 -> false
            else -> true
        }
    }

    /**
     * 显示闪烁次数
     */
    fun showCountPicker(second: Boolean) {
        val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, optioin3, v ->
                val optionData = countOptions[options1]
                // Picking a count of 1 also resets that stage's interval to 0 and its label to
                // "0.0 S", because the interval picker then stays locked.
                if (second) {
                    count2 = optionData.value
                    findViewById<Label51>(R.id.l_count2).desc = optionData.desc
                    if (count2 == 1) {
                        interval2 = 0
                        findViewById<Label51>(R.id.l_interval2).desc = "0.0 S"
                    }
                } else {
                    count1 = optionData.value
                    findViewById<Label51>(R.id.l_count1).desc = optionData.desc
                    if (count1 == 1) {
                        interval1 = 0
                        findViewById<Label51>(R.id.l_interval1).desc = "0.0 S"
                    }
                }
            }).setTitleText(getString(R.string.key_output_count)).build<Any>()
        pvOptions.setPicker(countOptions)
        pvOptions.show()
    }

    /**
     * 显示指令2延迟选择
     */
    fun showDelayPicker() {
        // Rebuilds the delay list on every call. Values 0 to 10 are labelled 0.0 S to 1.0 S, then
        // values 20 to 250 in steps of 10 are labelled 2 S to 25 S. For example, index 7 gives
        // value 7 and "0.7 S", and index 12 gives value 120 and "12 S". No entry lies between 1.0
        // S and 2 S.
        val options = arrayListOf<OptionData>()
        for (index in 0..10) {
            options.add(OptionData("${index / 10f} S", index))
        }
        for (index in 2..25) {
            options.add(OptionData("$index S", index * 10))
        }

        val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, optioin3, v ->
                val optionData = options[options1]
                key2SwDelay = optionData.value
                findViewById<Label51>(R.id.l_key2_sw).desc = optionData.desc
                // Recomputes the second block's visibility right away, so choosing 0 hides the
                // second-stage settings immediately.
                updateCmd2Visibility()
            }).setTitleText(getString(R.string.key_cmd2_delay)).build<Any>()
        pvOptions.setPicker(options)
        pvOptions.show()
    }

    /**
     * 显示间隔时间
     */
    fun showIntervalPicker(second: Boolean) {
        val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, optioin3, v ->
                val optionData = intervalOptions[options1]
                // The second flag selects which stage's field and label receive the chosen
                // interval. The same intervalOptions list serves both stages.
                if (second) {
                    interval2 = optionData.value
                    findViewById<Label51>(R.id.l_interval2).desc = optionData.desc
                } else {
                    interval1 = optionData.value
                    findViewById<Label51>(R.id.l_interval1).desc = optionData.desc
                }
            }).setTitleText(getString(R.string.key_output_time)).build<Any>()
        pvOptions.setPicker(intervalOptions)
        pvOptions.show()
    }

    /**
     * 解析响应
     */
    fun parseResponse(msg: String) {
        // Expects a hex string of at least 11 bytes; a shorter one makes the index reads below
        // throw. Bytes 0 and 1 are the prefix the observer already checked. Each byte is masked
        // with 0xFF so that values 128 to 255 come out positive instead of negative.
        val bytes = ConvertUtils.hexString2Bytes(msg)
        key1Code = AppUtil.intToHexSpaced(bytes[2].toInt() and 0xFF)
        time1 = bytes[3].toInt() and 0xFF
        count1 = bytes[4].toInt() and 0xFF
        interval1 = bytes[5].toInt() and 0xFF
        key2SwDelay = bytes[6].toInt() and 0xFF
        key2Code = AppUtil.intToHexSpaced(bytes[7].toInt() and 0xFF)
        time2 = bytes[8].toInt() and 0xFF
        count2 = bytes[9].toInt() and 0xFF
        interval2 = bytes[10].toInt() and 0xFF

        // A key label is updated only when the received code equals one of the five cmdOptions
        // codes. An unknown code leaves that label's previous text in place.
        cmdOptions.forEach {
            val code = AppUtil.intToHexSpaced(it.value)
            if (code == key1Code) {
                findViewById<Label51>(R.id.l_key1).desc = it.desc
            }
            if (code == key2Code) {
                findViewById<Label51>(R.id.l_key2).desc = it.desc
            }
        }

        // Labels are rebuilt from the raw values. For example, time1 = 15 gives "1.5 S" and count1
        // = 2 gives "2" followed by the number_of string.
        val unit = getString(R.string.number_of)
        findViewById<Label51>(R.id.l_count1).desc = "$count1 $unit"
        findViewById<Label51>(R.id.l_count2).desc = "$count2 $unit"
        findViewById<Label51>(R.id.l_time1).desc = "${time1 / 10f} S"
        findViewById<Label51>(R.id.l_time2).desc = "${time2 / 10f} S"
        findViewById<Label51>(R.id.l_interval1).desc = "${interval1 / 10f} S"
        findViewById<Label51>(R.id.l_interval2).desc = "${interval2 / 10f} S"
        findViewById<Label51>(R.id.l_key2_sw).desc = "${key2SwDelay / 10f} S"
        // Uses the same rule as updateCmd2Visibility, so a received delay of 0 hides the
        // second-stage block.
        findViewById<LinearLayout>(R.id.ll_cmd2).isVisible =
            when (key2SwDelay) {
                0 -> false
                else -> true
            }
    }


    /**
     * 显示闪烁时间
     */
    fun showTimePicker(second: Boolean) {
        // Offers whatever populateOptions put into timeOptions for this flavor and cmdType. The
        // chosen value is stored in tenths of a second.
        val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, optioin3, v ->
                val optionData = timeOptions[options1]
                if (second) {
                    time2 = optionData.value
                    findViewById<Label51>(R.id.l_time2).desc = optionData.desc
                } else {
                    time1 = optionData.value
                    findViewById<Label51>(R.id.l_time1).desc = optionData.desc
                }
            }).setTitleText(getString(R.string.key_output_time)).build<Any>()
        pvOptions.setPicker(timeOptions)
        pvOptions.show()
    }

    /**
     * 填充选项
     */
    fun populateOptions() {
        // The flavor decides which ranges are offered. Both paths fill the same three lists and
        // then branch on cmdType.
        if (AppFlavor.isModern()) {
            populateModernOptions()
        } else {
            populateLegacyOptions()
        }
    }

    /**
     * Appends to the lists without clearing them first, except in branches that clear a list, so
     * it relies on starting from empty lists.
     */
    fun populateModernOptions() {
        val unit = getString(R.string.seconds)
        // 闪烁次数
        for (index in 1..3) {
            countOptions.add(OptionData("$index", index))
        }

        // 指令间隔时间,从0.2s到1秒
        intervalOptions.add(OptionData("0.2 $unit", 2))
        intervalOptions.add(OptionData("0.3 $unit", 3))
        // The loop gives timeOptions 0.3 to 1.0 s (values 3 to 10) and adds 0.5 to 1.0 s to
        // intervalOptions. Together with the two entries above, intervals run 0.2, 0.3, then 0.5
        // to 1.0, with no 0.4 entry.
        for (index in 3..10) {
            val value = index / 10.0
            timeOptions.add(OptionData("$value $unit", index))
            if (index >= 5) {
                intervalOptions.add(OptionData("$value $unit", index))
            }
        }

        when (cmdType) {
            CMD_TYPE.UNLOCK -> {
            }
            CMD_TYPE.LOCK -> {
                // For LOCK, whole-second choices of 5, 7, 8 and 9 s (values 50 to 90) are added
                // after the 1.0 s entry.
                timeOptions.add(OptionData("5 $unit", 50))
                timeOptions.add(OptionData("7 $unit", 70))
                timeOptions.add(OptionData("8 $unit", 80))
                timeOptions.add(OptionData("9 $unit", 90))
            }
            CMD_TYPE.TRUNK -> {
                // TRUNK throws away the loop's time entries and uses this fixed list from 0.2 to
                // 8.0 s instead; its counts and intervals keep the defaults.
                timeOptions.clear()
                timeOptions.add(OptionData("0.2 $unit", 2))
                timeOptions.add(OptionData("0.3 $unit", 3))
                timeOptions.add(OptionData("0.5 $unit", 5))
                timeOptions.add(OptionData("1.0 $unit", 10))
                timeOptions.add(OptionData("3.0 $unit", 30))
                timeOptions.add(OptionData("4.0 $unit", 40))
                timeOptions.add(OptionData("5.0 $unit", 50))
                timeOptions.add(OptionData("6.0 $unit", 60))
                timeOptions.add(OptionData("7.0 $unit", 70))
                timeOptions.add(OptionData("8.0 $unit", 80))
            }
            CMD_TYPE.FOUND -> {
                // Adds the multiples of 5 between 11 and 50, which are values 15, 20 and so on up
                // to 50, shown as 1.5 to 5.0 s: eight entries after 1.0 s. START and the two door
                // types use the same range.
                for (index in 11..50) {
                    if (index % 5 == 0) {
                        timeOptions.add(OptionData("${index / 10.0} $unit", index))
                    }
                }
            }
            CMD_TYPE.START -> {
                for (index in 11..50) {
                    if (index % 5 == 0) {
                        timeOptions.add(OptionData("${index / 10.0} $unit", index))
                    }
                }
            }
            CMD_TYPE.CDOOR_L, CMD_TYPE.CDOOR_R -> {
                for (index in 11..50) {
                    if (index % 5 == 0) {
                        timeOptions.add(OptionData("${index / 10.0} $unit", index))
                    }
                }
            }
            CMD_TYPE.WINDOW_UP, CMD_TYPE.WINDOW_DOWN -> {
                // Re-adds counts 1 to 3, the same as the default, and replaces both the time and
                // interval lists. Only this modern window branch offers an interval of 0.
                countOptions.clear()
                countOptions.add(OptionData("1", 1))
                countOptions.add(OptionData("2", 2))
                countOptions.add(OptionData("3", 3))

                timeOptions.clear()
                intervalOptions.clear()

                // 通电时长设置
                timeOptions.add(OptionData("5 $unit", 50))
                timeOptions.add(OptionData("7 $unit", 70))
                timeOptions.add(OptionData("8 $unit", 80))
                timeOptions.add(OptionData("9 $unit", 90))
                timeOptions.add(OptionData("10 $unit", 100))

                // 断电间隔时间设置
                intervalOptions.add(OptionData("0 $unit", 0))
                intervalOptions.add(OptionData("0.5 $unit", 5))
                intervalOptions.add(OptionData("0.6 $unit", 6))
                intervalOptions.add(OptionData("0.7 $unit", 7))
                intervalOptions.add(OptionData("0.8 $unit", 8))
                intervalOptions.add(OptionData("1.0 $unit", 10))
            }
        }
    }

    /**
     * Offers counts 1 to 5, and both times and intervals from 0.5 to 1.0 s (values 5 to 10),
     * before the per-type additions.
     */
    fun populateLegacyOptions() {
        val unit = getString(R.string.seconds)
        for (index in 1..5) {
            countOptions.add(OptionData("$index", index))
        }
        for (index in 5..10) {
            timeOptions.add(OptionData("${index / 10.0} $unit", index))
            intervalOptions.add(OptionData("${index / 10.0} $unit", index))
        }

        when (cmdType) {
            CMD_TYPE.UNLOCK -> {
            }
            CMD_TYPE.LOCK -> {
                // For LOCK, 5 s and 7 s (values 50 and 70) are added after 1.0 s.
                timeOptions.add(OptionData("5 $unit", 50))
                timeOptions.add(OptionData("7 $unit", 70))
            }
            CMD_TYPE.TRUNK -> {
                // Multiples of 5 from 15 to 80 give 1.5 to 8.0 s in half-second steps: 14 entries
                // after the base 0.5 to 1.0 s.
                for (index in 11..80) {
                    if (index % 5 == 0) {
                        timeOptions.add(OptionData("${index / 10.0} $unit", index))
                    }
                }
            }
            CMD_TYPE.FOUND -> {
                for (index in 11..50) {
                    if (index % 5 == 0) {
                        timeOptions.add(OptionData("${index / 10.0} $unit", index))
                    }
                }
            }
            CMD_TYPE.START -> {
                for (index in 11..50) {
                    if (index % 5 == 0) {
                        timeOptions.add(OptionData("${index / 10.0} $unit", index))
                    }
                }
            }
            CMD_TYPE.CDOOR_L, CMD_TYPE.CDOOR_R -> {
                for (index in 11..50) {
                    if (index % 5 == 0) {
                        timeOptions.add(OptionData("${index / 10.0} $unit", index))
                    }
                }
            }
            CMD_TYPE.WINDOW_UP, CMD_TYPE.WINDOW_DOWN -> {
                // Only a count of 1 is offered here, so the interval pickers stay locked unless a
                // device reply sets a count above 1. The interval list keeps the default 0.5 to
                // 1.0 s.
                countOptions.clear()
                countOptions.add(OptionData("1", 1))

                timeOptions.clear()
                // Replaces the time list with the multiples of 5 from 30 to 100, which are 3.0 to
                // 10.0 s in half-second steps: 15 entries.
                for (index in 30..100) {
                    if (index % 5 == 0) {
                        timeOptions.add(OptionData("${index / 10.0} $unit", index))
                    }
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_key_cmd_set_51
    }

}
