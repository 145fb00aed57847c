/*
 * Configures a Bluetooth device through BleOperate: taps on labels open pickers or flip switches,
 * which build hex frames and send them with sendHex, and replies arriving on
 * eventViewModel.bleState are parsed to refresh the same labels. The fields lockDistance and
 * unlockDistance, copied from the latest status reply, limit what the single-distance pickers
 * offer. infoTop and infoBottom hold the two halves of the info label, and different replies fill
 * each half. onStart sends discovery and two queries on a timer, and their replies drive
 * createObserver. Two-frame settings wait 500 ms between frames, using callbacks posted on views.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import velveza.app.core.AppFlavor
import velveza.app.core.ext.initClose

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.utils.ClsUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.tencent.bugly.crashreport.CrashReport
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.data.model.bean.GyStepBean
import com.rennefen.digitalcarkey.data.model.bean.OptionData
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.databinding.ActivityGySet51Binding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class GYSet51Activity : BaseActivity<BaseViewModel, ActivityGySet51Binding>() {

    /**
     * Both distances start at 0 and are updated only by a status reply that parses without error;
     * the pickers read them to keep unlock below lock.
     */
    private var lockDistance: Int = 0
    private var unlockDistance: Int = 0
    /**
     * Each reply rewrites the info label as "$infoTop $infoBottom", so the half filled by an
     * earlier reply is kept when the other half updates.
     */
    private var infoTop: String = ""
    private var infoBottom: String = ""
    /**
     * unlockOptions and unlockSubOptions are filled by buildDistanceOptions just before the
     * two-column distance picker uses them; unlockSubOptions[i] is the list of choices that
     * belongs to unlockOptions[i].
     */
    private var unlockOptions = ArrayList<OptionData>()
    private var unlockSubOptions = ArrayList<List<OptionData>>()
    /**
     * Each preset holds a name, v1 and v2. parseStatusMsg compares v1 with the unlock value and v2
     * with the lock value, and sendGyStepCmd sends v1 before v2. The names come from
     * Utils.getApp(), so the application context must already be set up when this activity is
     * created.
     */
    private val gyStepList = ArrayList<GyStepBean>().apply {
        add(
            GyStepBean(
                Utils.getApp().getString(R.string.gy_step_0),
                63,
                69
            )
        )
        add(
            GyStepBean(
                Utils.getApp().getString(R.string.gy_step_1),
                65,
                71
            )
        )
        add(
            GyStepBean(
                Utils.getApp().getString(R.string.gy_step_2),
                67,
                73
            )
        )
        add(
            GyStepBean(
                Utils.getApp().getString(R.string.gy_setp_3),
                69,
                75
            )
        )
        add(
            GyStepBean(
                Utils.getApp().getString(R.string.gy_step_4),
                65,
                75
            )
        )
        add(
            GyStepBean(
                Utils.getApp().getString(R.string.gy_step_5),
                70,
                80
            )
        )

    }

    override fun layoutId(): Int = R.layout.activity_gy_set_51

    override fun createObserver() {
        super.createObserver()
        // A COMMON_QUERY reply is parsed as full status, and then its prefix is still checked
        // below, so one message can go through both paths.
        eventViewModel.bleState.observe(this) { msg ->
            if (msg.code == BLE_CODE.COMMON_QUERY) {
                parseStatusMsg(msg.msg)
            }
            when {
                msg.msg.startsWith("2410") -> when (msg.code) {
                    BLE_CODE.RECEIVE -> {

                        findViewById<Label51>(R.id.l_info)
                            .setDesc(AppConfig.resolveDeviceModel(msg.msg))
                    }

                    else -> {

                    }
                }
                msg.msg.startsWith("244901") -> {
                    val buff = ConvertUtils.hexString2Bytes(msg.msg)
                    // A null buffer or one of three bytes or fewer is ignored, because index 3
                    // holds the count that is read next.
                    if (buff == null || buff.size <= 3) {
                        return@observe
                    }
                    findViewById<Label51>(R.id.l_pair_cont)
                        .setDesc(buff[3].toInt().toString())
                    // A count of 0 unbinds the device right away, with no confirmation step.
                    if (buff[3].toInt() == 0) {
                        BleOperate.getInstance().unbindDevice()
                    }
                }
                msg.msg.startsWith("2438") -> {
                    val buff = ConvertUtils.hexString2Bytes(msg.msg)
                    // Indexes 2 to 4 are read, so at least five bytes are needed. buff[2] and
                    // buff[3] are divided as signed bytes, so 0x1E becomes "3.0". buff[4] is
                    // masked to 0..255, so 0xC8 becomes "200". The three parts are joined with no
                    // separator.
                    if (buff == null || buff.size <= 4) {
                        return@observe
                    }
                    val top = "" + buff[2] / 10.0 +
                            "" + buff[3] / 10.0 +
                            "" + buff[4].toInt().and(0xff) +
                            ""
                    infoTop = top
                    findViewById<Label51>(R.id.l_info).setDescBottom("$infoTop $infoBottom")

                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar).initClose(getString(R.string.gy_set), onBack = { finish() })
        findViewById<Button>(R.id.btn_pair).setOnClickListener {
            startPair()
        }
        findViewById<Label51>(R.id.l_gy_unlock).setOnClickListener {
            val unlockLabel = getString(R.string.set_unlock_dis)
            showUnlockDistancePicker(unlockLabel)
        }
        findViewById<Label51>(R.id.l_gy_lock).setOnClickListener {
            val lockLabel = getString(R.string.set_lock_dis)
            showLockDistancePicker(lockLabel)
        }
        findViewById<Label51>(R.id.l_gy_lmd).setOnClickListener {
            showLmdPicker(getString(R.string.set_gy_lmd))
        }



        findViewById<Label51>(R.id.l_lock_window).setOnCheckedListener { btn, isChecked ->
            sendLockWindowToggle(isChecked)

        }

        findViewById<Label51>(R.id.l_break_lock).setOnCheckedListener { btn, isChecked ->
            sendBreakLockToggle(isChecked)

        }
        findViewById<Label51>(R.id.l_lock_window).btn_1.setOnClickListener {
            ActivityUtils.startActivity(KeyConfig51Activity::class.java)
        }
        findViewById<Label51>(R.id.l_ck).setOnCheckedListener { btn, isChecked ->
            sendLockWindowCmd(isChecked)

        }
        findViewById<Label51>(R.id.l_gy_step).setOnClickListener { v ->
            showGyStepPicker()
        }
        findViewById<Label51>(R.id.l_gy_distance).setOnClickListener { v ->
            showGyDistancePicker()
        }

        findViewById<Label51>(R.id.l_pair_cont).btn_3.setOnClickListener { v ->
            onDeletePairClick(v)
        }
        findViewById<Label51>(R.id.l_info).btn_3.setOnClickListener {
            ActivityUtils.startActivity(OTA::class.java)
        }
        refreshGyStepVisibility()


    }

    private fun startPair() {
        val buffer = byteArrayOf(
        )
        val command = ConvertUtils.bytes2HexString(buffer)
        // The flow stops if the send reports failure. Otherwise a bonded device only gets a toast,
        // while an unbonded one gets a wait dialog and a bond request 500 ms later.
        val sendHex = sendHex(command, true)
        if (!sendHex)
            return
        if (BleOperate.getInstance().isBonded)
            ToastUtils.showShort(getString(R.string.ble_paired))
        else {
            showPairWaiting()
            findViewById<Button>(R.id.btn_pair).postDelayed({ bondDevice() }, 500)
        }
    }

    private fun sendBreakLockToggle(isOn: Boolean) {

        val buffer = byteArrayOf(
            0x24, 0x3B, if (isOn) 1 else 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x24
        )
        val command = ConvertUtils.bytes2HexString(buffer)
        sendHex(command, true)

    }

    private fun sendLockWindowCmd(isOn: Boolean) {
        // The switch state is inverted: on sends 0 and off sends 1. This matches parseStatusMsg,
        // which shows autoLock as on when bit 0x20 of byte 9 is clear.
        val state = if (!isOn) 1.toByte() else 0.toByte()
        val buffer = byteArrayOf(
            0x24.toByte(),
            0x4F,
            0x01,
            state,
            0x24
        )

        val command = ConvertUtils.bytes2HexString(buffer)
        sendHex(command, true)

    }

    fun sendLmdCmd(lmd: Int) {
        val command = "2439${AppUtil.intToHex(lmd)}000000000000000000000024"
        sendHex(command, true)
    }

    /**
     * The frame built from v1 has 01 after the value and the frame built from v2 has 00. The
     * connection is checked once here, both sends pass false, and the second frame is posted 500
     * ms after the first.
     */
    fun sendDistanceCmd(v1: OptionData, v2: OptionData) {
        val cmd1 = "241108${AppUtil.intToHex(v1.value)}0100000000000024"
        val cmd2 = "241108${AppUtil.intToHex(v2.value)}0000000000000024"
        if (!checkBleConnected(true))
            return

        sendHex(cmd1, false)
        findViewById<Label51>(R.id.l_gy_step).postDelayed({ sendCmdLater(cmd2) }, 500)
    }

    override fun onStart() {
        super.onStart()
        // The two queries are posted 300 ms and 600 ms later so that they go out one after the
        // other, after the discovery command.
        BleOperate.getInstance().sendFoundCmd()
        findViewById<Label51>(R.id.l_gy_lmd).postDelayed({ refreshStatus("24490024") }, 300)
        findViewById<Label51>(R.id.l_gy_lmd).postDelayed({ refreshStatus("241008000000000000000024") }, 600)
    }

    /**
     * Works like sendDistanceCmd, but the two values come from a preset, for example 63 then 69
     * for the first entry of gyStepList.
     */
    fun sendGyStepCmd(stepBean: GyStepBean) {

        val cmd1 = "241108${AppUtil.intToHex(stepBean.v1)}0100000000000024"
        val cmd2 = "241108${AppUtil.intToHex(stepBean.v2)}0000000000000024"
        if (!checkBleConnected(true))
            return
        sendHex(cmd1, false)
        findViewById<Label51>(R.id.l_gy_step).postDelayed({ sendCmdLater(cmd2) }, 500)
    }

    private fun sendCmdLater(command: String) {
        sendHex(command, false)
    }

    private fun refreshStatus(query: String) {
        BleOperate.getInstance().sendCommand(query)

    }


    /**
     * Reads fixed byte positions from the decoded reply. A reply too short for index 13 throws,
     * and the catch logs it and reports it to Bugly before lockDistance and unlockDistance change,
     * so the views set before the throw keep their new values. Bit 0x10 of byte 9 sets the
     * lock-window switch and bit 0x20 sets the l_ck switch. Byte 6 is shown as unsigned.
     */
    private fun parseStatusMsg(msg: String) {
        try {
            val buff = ConvertUtils.hexString2Bytes(msg)

            val signal = buff[12].toInt()
            val lightStatus = if (buff[4].toInt() == 1) "" else ""
            val lock = buff[10].toInt()
            val unlock = buff[13].toInt()
            val anti = buff[7]
            val modeStatus = if (buff[2].toInt() == 1) "" else ""
            val lmd = buff[6].toInt().and(0xff)
            val breakLock = buff[8].toInt() == 1
            val lockWindow = (buff[9].toInt().and(0x10)) == 0x10
            val autoLock = (buff[9].toInt().and(0x20)) != 0x20
            val lfStatus =
                if (anti.toInt() == 1) "" else if (anti.toInt() == 2) "" else ""

            // With unlock 63 and lock 69, the first preset matches and its name is put before
            // "(-63 -69)". Every v1/v2 pair in gyStepList is different, so at most one name is
            // added, and a pair with no match shows only the numbers.
            var stepString = "(-${unlock} -$lock)"
            gyStepList.forEach {
                if (it.v1 == unlock && it.v2 == lock) {
                    stepString = it.name + stepString
                }
            }
            findViewById<Label51>(R.id.l_gy_step).setDesc(stepString)
            val lock1 = getString(R.string.lock)
            val unlock1 = getString(R.string.unlock)
            findViewById<Label51>(R.id.l_gy_distance).setDesc("$unlock1 -$unlock,$lock1 -$lock")

            infoBottom =
                "$modeStatus $lfStatus  $lightStatus   -$signal"
            findViewById<Label51>(R.id.l_ck).setSwitchNoEvent(autoLock)

            findViewById<Label51>(R.id.l_lock_window).setSwitchNoEvent(lockWindow)
            findViewById<Label51>(R.id.l_info).setDescBottom("$infoTop $infoBottom")
            findViewById<Label51>(R.id.l_gy_lock).setDesc("-$lock")
            findViewById<Label51>(R.id.l_gy_unlock).setDesc("-$unlock")
            findViewById<Label51>(R.id.l_gy_lmd).setDesc("$lmd")
            findViewById<Label51>(R.id.l_break_lock).setSwitchNoEvent(breakLock)

            lockDistance = lock
            unlockDistance = unlock


        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    private fun showPairWaiting() {
        showLoading(getString(R.string.wait_pair))
        // The loading dialog closes by itself after 2000 ms, whatever the outcome of the bond
        // request sent at 500 ms.
        findViewById<LinearLayout>(R.id.root).postDelayed({ dismissWaitDialog() }, 2000)
    }

    private fun dismissWaitDialog() {
        dismissLoading()

    }

    private fun bondDevice() {
        // Nothing happens when there is no current device or it has no inner device.
        BleOperate.getInstance().device?.device?.let {
            ClsUtils.createBond(it.javaClass, it)
        }
    }

    fun sendLockWindowToggle(isChecked: Boolean) {
        val buffer = byteArrayOf(
        )
        val command = ConvertUtils.bytes2HexString(buffer)
        sendHex(command, true)


    }

    // "00" marks the lock distance, "01" the unlock distance
    fun sendDistanceOption(option: OptionData, isLock: Boolean) {

        val value = AppUtil.intToHex(option.value)
        val lockCmd = "00"
        val command = "$value${(if (isLock) lockCmd else "01")}"
        sendHex(command, true)
    }

    /**
     * In step mode only the preset row is visible; otherwise only the combined-distance row is
     * visible. The separate lock and unlock rows are hidden in both cases.
     */
    private fun refreshGyStepVisibility() {
        if (AppFlavor.isStepMode()) {
            findViewById<Label51>(R.id.l_gy_step).setVisibility(View.VISIBLE)
            findViewById<Label51>(R.id.l_gy_lock).setVisibility(View.GONE)
            findViewById<Label51>(R.id.l_gy_unlock).setVisibility(View.GONE)
            findViewById<Label51>(R.id.l_gy_distance).setVisibility(View.GONE)

        } else {
            findViewById<Label51>(R.id.l_gy_step).setVisibility(View.GONE)
            findViewById<Label51>(R.id.l_gy_lock).setVisibility(View.GONE)
            findViewById<Label51>(R.id.l_gy_unlock).setVisibility(View.GONE)
            findViewById<Label51>(R.id.l_gy_distance).setVisibility(View.VISIBLE)
        }
    }

    private fun showLmdPicker(title: String) {
        val options = arrayListOf<OptionData>()
        // The picker offers levels 1 to 20, so picking index k sends k + 1.
        for (i in 1..20) {
            options.add(OptionData(i.toString(), i))
        }
        val view =
            OptionsPickerBuilder(this) { options1: Int, option2: Int, options3: Int, v: View? ->
                sendLmdCmd(options[options1].value)

            }
                .setTitleText(title)
                .build<OptionData>()
        view.setPicker(options)
        view.show()
    }

    private fun showUnlockDistancePicker(title: String) {

        val options = arrayListOf<OptionData>()
        // Only multiples of 5 below the current lock distance are offered. With lockDistance 75
        // the choices are 50 to 70. Before any status has arrived lockDistance is 0 and the list
        // is empty.
        for (i in 50..90) {
            if (i % 5 == 0 && i < lockDistance) {
                options.add(OptionData("-${i}", i))
            }
        }
        val view =
            OptionsPickerBuilder(this) { options1: Int, option2: Int, options3: Int, v: View? ->
                sendDistanceOption(options[options1], false)
            }
                .setTitleText(title)
                .build<OptionData>()
        view.setPicker(options)
        view.show()
    }

    private fun showLockDistancePicker(title: String) {
        val options = arrayListOf<OptionData>()
        // Only multiples of 5 above the current unlock distance are offered. With unlockDistance
        // 60 the choices are 65 to 90. At the starting value of 0 all nine values from 50 to 90
        // are offered.
        for (i in 50..90) {
            if (i % 5 == 0 && i > unlockDistance) {
                options.add(OptionData("-${i}", i))
            }
        }
        val view =
            OptionsPickerBuilder(this) { options1: Int, option2: Int, options3: Int, v: View? ->
                sendDistanceOption(options[options1], true)
            }
                .setTitleText(title)
                .build<OptionData>()

        view.setPicker(options)
        view.show()
    }

    private fun buildDistanceOptions() {

        val forward = arrayListOf<OptionData>()
        val backward = arrayListOf<List<OptionData>>()

        // Nine first-column entries, 50 to 90, are built. Each second-column list runs from i + 5
        // to 95 in steps of 5, so 50 gets nine entries, 55 to 95, and 90 gets only 95. The second
        // value is therefore always larger than the first.
        for (i in 50..90) {
            if (i % 5 == 0) {
                //插入前进节点,  并接着插入它对应的后退列表
                forward.add(OptionData("$i", i))
                val chilren = arrayListOf<OptionData>()
                for (j in i + 5..95) {
                    if (j % 5 == 0) {
                        chilren.add(OptionData("$j", j))
                    }
                }
                backward.add(chilren)
            }
        }
        this.unlockOptions = forward
        this.unlockSubOptions = backward
    }

    private fun showGyDistancePicker() {
        // The lists are rebuilt each time the picker opens, and the selection indexes the second
        // column through the first: unlockSubOptions[options1][option2].
        buildDistanceOptions()
        val view =
            OptionsPickerBuilder(this) { options1: Int, option2: Int, options3: Int, v: View? ->
                sendDistanceCmd(unlockOptions[options1], unlockSubOptions[options1][option2])
            }.setTitleText(getString(R.string.set_gy_distance))
                .build<OptionData>()
        view.setPicker(unlockOptions, unlockSubOptions)
        view.show()
    }

    private fun showGyStepPicker() {
        // Each row is one preset, and a selection sends its v1 and v2 as two timed frames through
        // sendGyStepCmd.
        val view =
            OptionsPickerBuilder(this) { options1: Int, option2: Int, options3: Int, v: View? ->
                sendGyStepCmd(gyStepList[options1])
            }.setTitleText(getString(R.string.set_gy_step))
                .build<GyStepBean>()
        view.setPicker(gyStepList)
        view.show()

    }

    /**
     * Shows a confirmation dialog. The actual work is done by the confirm handler
     * GYSet51ActivityDeletePairs, which gets this activity, or by GYSet51ActivityCancelDeletePairs
     * on cancel.
     */
    fun onDeletePairClick(view: View) {
        val msg = getString(R.string.hint_delete_pair)
        val title = getString(R.string.alert)
        showMessage(
            msg, title, getString(R.string.confirm), GYSet51ActivityDeletePairs(this),
            getString(R.string.cancel), GYSet51ActivityCancelDeletePairs
        )
    }

}
