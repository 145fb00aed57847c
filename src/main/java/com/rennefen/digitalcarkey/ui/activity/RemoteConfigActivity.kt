/*
 * Reads a car key device's current settings and status over Bluetooth, uploads them to the server,
 * and can write server-side changes back to the device. The confirm action of btn_update passes
 * this activity to RemoteConfigActivityStartConfigTask. startConfigTask sends query commands 100
 * ms apart, and the bleState observer parses each reply into config and the status strings. At
 * 2000 ms uploadConfig sends everything through putRemoteConfig. btn_config fetches the server's
 * RemoteConfigBean, and sendConfigDiff compares it field by field with config, which must already
 * hold the device's values. It then sends one command per difference. All scheduling shares the
 * one main-thread handler, and the configuring and sending flags keep the two sequences from
 * overlapping.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.data.model.bean.RemoteConfigBean
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.databinding.ActivityKeyRemoteConfigBinding
import com.rennefen.digitalcarkey.ui.adapter.LogAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import velveza.app.core.ext.initClose
import velveza.app.core.ext.initList
import unnamed.CacheUtil

/**
 * The device's settings live in config, and they are used both as upload payload and as the
 * baseline for diffing.
 */
class RemoteConfigActivity : BaseActivity<RequestCarViewModel, ActivityKeyRemoteConfigBinding>() {

    /**
     * Created in initView and nulled in onDestroy. Every post goes through ?., so nothing is
     * scheduled after destruction.
     */
    var handler: Handler? = null
    /**
     * True from startConfigTask until uploadConfig runs. A second start request is ignored while
     * it is set.
     */
    var configuring = false
    /**
     * True while sendConfigDiff's staggered writes are pending. It is cleared by the final
     * runnable, 2000 ms after the last write.
     */
    var sending = false
    var logAdapter = LogAdapter()

    /**
     * Filled piecemeal by BLE replies. A field with no reply keeps the RemoteConfigBean default.
     */
    var config = RemoteConfigBean()
    /**
     * This field and the strings below it are only concatenated into config.desc in uploadConfig.
     * They are never compared or sent back to the device.
     */
    var sensorSetting: String = ""
    var signalValue = ""
    var doorLockState = ""
    var keyValidity = ""
    var bluetoothUnlockState = ""
    var voltage = "无"
    var engineState = ""
    var baudRate = ""
    var ipAddress = ""
    var apn = ""
    var apnCredentials = ""
    var simStatus = ""
    var iccid = ""
    var imsi = ""

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<Toolbar>(R.id.toolbar).initClose(
            getString(com.rennefen.digitalcarkey.kte.R.string.remote_config)
        ) {
            finish()
        }

        findViewById<SwipeRecyclerView>(R.id.rv_list).initList(
            LinearLayoutManager(this), logAdapter
        )
        // The main looper makes posted sends and their view updates run on the UI thread.
        handler = Handler(Looper.getMainLooper())
        addLoadingObserve(mViewModel)

        // Does nothing when no car is selected. The result arrives in the remoteConfigState
        // observer.
        findViewById<Button>(R.id.btn_config).setOnClickListener {
            appViewModel.currentCar.value?.let {
                mViewModel.getRemoteConfig(it.digitalKeyId)
            }
        }

        findViewById<TextView>(R.id.tv_clear).setOnClickListener {
            // Clears only the on-screen log. Config and the status strings are untouched.
            logAdapter.setList(arrayListOf())
        }

        findViewById<Button>(R.id.btn_update).setOnClickListener {
            showMessage(
                "上报成功后请不要多次点击，等待后台修改配置",
                getString(com.rennefen.digitalcarkey.kte.R.string.alert),
                getString(com.rennefen.digitalcarkey.kte.R.string.confirm),
                RemoteConfigActivityStartConfigTask(this),
                getString(com.rennefen.digitalcarkey.kte.R.string.cancel),
                RemoteConfigActivityCancelUpload
            )
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.remoteConfigState.observe(this) {
            if (it.isSuccess()) {
                // A successful result with null data is silently ignored.
                it.data?.let { config ->
                    sendConfigDiff(config)
                }
            } else {
                addLog("获取配置错误:${it.errCode} ${it.errorMsg}")
            }
        }

        mViewModel.putRemoteConfigState.observe(this) {
            if (it.isSuccess()) {
                addLog("上报成功，请等待后台修改配置")
            } else {
                addLog("上传配置错误:${it.errCode} ${it.errorMsg}")
            }
        }

        eventViewModel.bleState.observe(this) {
            // Any exception from a short or malformed reply is caught here. Fields already
            // assigned from that reply are kept, and the rest are skipped.
            try {
                // Echoes of outgoing commands are skipped, so only device replies are parsed.
                if (it.code == BLE_CODE.SEND) return@observe
                val msg = it.msg
                val responseBytes = ConvertUtils.hexString2Bytes(msg)
                // Replies are matched by hex prefix, where byte 0 is 0x24 and byte 1 is the type.
                // Some branches also require byte 2 to be 01.
                if (msg.startsWith("2438")) {
                    // Stores three unsigned bytes as a comma list. For example, bytes 2 to 4 of 0A
                    // 14 1E give "10,20,30", which sendConfigDiff splits back into three values.
                    config.powerSet = "${responseBytes[2].toInt() and 0xff},${responseBytes[3].toInt() and 0xff},${responseBytes[4].toInt() and 0xff}"
                } else if (msg.startsWith("2410")) {
                    sensorSetting = AppConfig.resolveDeviceModel(msg)
                } else if (msg.startsWith("242C")) {
                    // Indices up to 13 are read below, so shorter status replies are dropped.
                    if (responseBytes.size < 14) return@observe
                    // Uses the raw byte without masking and prefixes a minus sign. For example,
                    // 0x50 gives "-80".
                    signalValue = "-${responseBytes[12].toInt()}"
                    val lockDegree = responseBytes[10].toInt() and 0xff
                    val unlockDegree = responseBytes[13].toInt() and 0xff
                    val shockCount = responseBytes[7].toInt() and 0xff
                    val flameAlarm = responseBytes[6].toInt() and 0xff
                    val lockState = responseBytes[8].toInt() == 1
                    // Byte 9 is a bit field. Bit 0x04 becomes innerModel, 0x10 becomes lockWindow
                    // and 0x01 becomes carWashModel. The infix and binds tighter than ==.
                    val ignition = responseBytes[9].toInt() and 4 == 4
                    var autoLock = false
                    // Only replies of at least 18 bytes carry byte 14 (voltage) and byte 15 (auto
                    // lock). For shorter replies autoModel becomes 0 and voltage keeps its
                    // previous text.
                    if (responseBytes.size >= 18){
                        autoLock = responseBytes[15].toInt() and 0x01 == 1
                        // Voltage is sent in tenths. For example, 0x7C = 124 gives "12.4 V".
                        voltage = "${(responseBytes[14].toInt() and 0xff) / 10f} V"
                    }
                    bluetoothUnlockState = if (lockState) "蓝牙断开锁车:开" else "蓝牙断开锁车:关"
                    doorLockState = if (responseBytes[4].toInt() == 1) "门锁:开" else "门锁:关"
                    keyValidity = if (responseBytes[2].toInt() == 1) "有效" else "无效"
                    engineState = if (responseBytes[3].toInt() == 1) "已启动" else "已熄火"
                    val lockWindow = responseBytes[9].toInt() and 0x10 == 0x10
                    val carWash = responseBytes[9].toInt() and 0x01 == 0x01
                    config.carWashModel = if (carWash) 1 else 0
                    // Despite the local names, byte 10 goes to gyLock, byte 13 to gyUnlock, byte 7
                    // to gyModel and byte 6 to gyCount.
                    config.gyLock = lockDegree
                    config.gyUnlock = unlockDegree
                    config.gyModel = shockCount
                    config.gyCount = flameAlarm
                    config.lockWindow = if (lockWindow) 1 else 0
                    config.innerModel = if (ignition) 1 else 0
                    config.autoModel = if (autoLock) 1 else 0
                } else if (msg.startsWith("244801")) {
                    val lockTime = responseBytes[3].toInt() and 0xff
                    config.longPressTime = lockTime
                } else if (msg.startsWith("2433"))
                    // The type byte here matches the type byte that buildLockCommand uses for the
                    // same field. For example, 0x33 is used for unLockSet.
                    config.unLockSet = parseSetting(responseBytes)
                else if (msg.startsWith("2434"))
                    config.lockSet = parseSetting(responseBytes)
                else if (msg.startsWith("2435"))
                    config.trunkSet = parseSetting(responseBytes)
                else if (msg.startsWith("2436"))
                    config.findSet = parseSetting(responseBytes)
                else if (msg.startsWith("2437"))
                    config.startSet = parseSetting(responseBytes)
                else if (msg.startsWith("2450"))
                    config.cdoorLSet = parseSetting(responseBytes)
                else if (msg.startsWith("2451"))
                    config.cdoorRSet = parseSetting(responseBytes)
                else if (msg.startsWith("2452"))
                    config.windowUpSet = parseSetting(responseBytes)
                else if (msg.startsWith("2453"))
                    config.windowDownSet = parseSetting(responseBytes)
                else if (msg.startsWith("244101")) {
                    try {
                        // An index outside AppConfig.baudRates is caught here, and baudRate keeps
                        // its previous value.
                        val baudRateIndex = responseBytes[3].toInt() and 0xff
                        baudRate = AppConfig.baudRates[baudRateIndex].toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (msg.startsWith("245B")) {
                    simStatus = decodeAscii(msg, responseBytes)
                } else if (msg.startsWith("245C")) {
                    iccid = decodeAscii(msg, responseBytes)
                } else if (msg.startsWith("245D")) {
                    imsi = decodeAscii(msg, responseBytes)
                } else if (msg.startsWith("245E")) {
                    ipAddress = decodeAscii(msg, responseBytes)
                } else if (msg.startsWith("245F")) {
                    apn = decodeAscii(msg, responseBytes)
                } else if (msg.startsWith("2460")) {
                    apnCredentials = decodeAscii(msg, responseBytes)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //2433/2434/2435/2436/2437/2450/2451/2452/2453
    fun parseSetting(responseBytes: ByteArray): String {
        // Bytes up to index 10 are read, so shorter replies give an empty string. An empty string
        // is then never sent back by buildLockCommand.
        if (responseBytes.size < 11) return ""
        // Lists function bytes 0x34, 0x33, 0x36, 0x35 and 0x37 in the same order as FUNC in
        // buildLockCommand, so a byte maps to an index and back unchanged. A byte not in the table
        // leaves index 0.
        val table = byteArrayOf('4'.code.toByte(), '3'.code.toByte(), '6'.code.toByte(), '5'.code.toByte(), '7'.code.toByte())
        var lockMode = 0
        var unLockMode = 0
        for (i in 0 until 5) {
            if (table[i] == responseBytes[2]) lockMode = i
            if (table[i] == responseBytes[7]) unLockMode = i
        }
        // The field order is: lockMode, byte 4, byte 3, byte 5, byte 6, unLockMode, byte 9, byte
        // 8, byte 10. buildLockCommand reads the fields in this order, which returns each byte to
        // its original position.
        return "$lockMode,${responseBytes[4].toInt()},${responseBytes[3].toInt()},${responseBytes[5].toInt()},${responseBytes[6].toInt()},$unLockMode,${responseBytes[9].toInt()},${responseBytes[8].toInt()},${responseBytes[10].toInt()}"
    }

    fun decodeAscii(msg: String, responseBytes: ByteArray): String {
        // Byte 2 is the payload length, and the payload starts at byte 3 (hex offset 6).
        if (responseBytes.size <= 3) return ""
        val dataCount = responseBytes[2].toInt()
        // Requires the header, the payload and one trailing byte. For example, a length of 4 needs
        // at least 8 bytes and decodes bytes 3 to 6.
        if (responseBytes.size < dataCount + 4) return ""
        return String(
            ConvertUtils.hexString2Bytes(msg.substring(6, 6 + 2 * dataCount)),
            Charsets.US_ASCII
        )
    }

    fun addLog(s: String) {
        logAdapter.addData(s)
    }

    fun uploadConfig() {
        // Re-enables the buttons and clears configuring before the car check, so the UI unlocks
        // even when no car is selected.
        setButtonState(true)
        configuring = false
        appViewModel.currentCar.value?.let {
            config.digitalKeyId = it.digitalKeyId
            // The control type comes from CacheUtil.getCtrlType for this car. It is followed by
            // every status string collected during the query pass, including ones no reply has
            // filled yet.
            var desc = "控制方式:${if (CacheUtil.getCtrlType(it.carId)) "蓝牙" else "网络"},电压:$voltage,引擎:$engineState,$doorLockState ,感应:$keyValidity,$bluetoothUnlockState,$sensorSetting"
            desc += ",波特率:$baudRate,信号值:$signalValue,IP:$ipAddress,APN:$apn,APN名称密码:$apnCredentials,SIM卡状态:$simStatus,ICCID:$iccid,IMSI:$imsi"
            config.desc = desc
            LogUtils.d("RemoteConfig:$config")
            findViewById<TextView>(R.id.tv_update_time).text = "上传配置时间:${TimeUtils.getNowString()}"
            mViewModel.putRemoteConfig(config)
        }
    }

    fun sendDelayed(command: String, delayTime: Long) {
        // Connection is checked only when scheduling, not when the command finally fires.
        if (BleOperate.getInstance().isCarConnected()) {
            handler?.postDelayed({
                BleOperate.getInstance().sendCommand(command)
            }, delayTime)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending queries, diff writes and the scheduled upload so none of them run against
        // a destroyed activity.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    fun buildLockCommand(type: Byte, paramsStr: String): String {
        // An empty setting string yields no command.
        if (paramsStr.isEmpty()) return ""
        val params = paramsStr.split(",")
        // Needs exactly the nine fields parseSetting produces. Anything else is logged and
        // skipped.
        if (params.size == 9) {
            val func = params[0].toInt()
            val action = params[1].toInt()
            val duration = params[2].toInt()
            val signal = params[3].toInt()
            val reserved = params[4].toInt()
            val stopFunc = params[5].toInt()
            val stopAction = params[6].toInt()
            val stopSignal = params[7].toInt()
            val stopDuration = params[8].toInt()
            val FUNC = arrayListOf("34", "33", "36", "35", "37")
            // Layout: 24, type, FUNC[func], duration, action, signal, reserved, FUNC[stopFunc],
            // stopSignal, stopAction, stopDuration, three zero bytes, 24. Parsed field 2 is byte 3
            // and field 1 is byte 4, so they land back in bytes 3 and 4.
            return "24 ${AppUtil.intToHex(type.toInt())} ${FUNC[func]} ${AppUtil.intToHex(duration)}${AppUtil.intToHex(action)}${AppUtil.intToHex(signal)}${AppUtil.intToHex(reserved)}${FUNC[stopFunc]}${AppUtil.intToHex(stopSignal)}${AppUtil.intToHex(stopAction)}${AppUtil.intToHex(stopDuration)} 00 00 00 24 "
        } else {
            addLog("锁车参数错误:$paramsStr")
            return ""
        }
    }

    fun sendConfigDiff(ent: RemoteConfigBean) {
        val commands: MutableList<String> = ArrayList()
        // Each differing field adds one command. Equal fields add nothing, so an unchanged config
        // sends nothing.
        if (ent.gyUnlock != config.gyUnlock)
            commands.add("24 11 08 ${AppUtil.intToHex(ent.gyUnlock)}01 00 00 00 00 00 00 24")
        if (ent.gyLock != config.gyLock)
            commands.add("24 11 08 ${AppUtil.intToHex(ent.gyLock)}00 00 00 00 00 00 00 24")
        if (ent.gyCount != config.gyCount)
            commands.add("24 39 ${AppUtil.intToHex(ent.gyCount)}00 00 00 00 00 00 00 00 00 00 00 24")
        if (ent.lockWindow != config.lockWindow)
            commands.add("24 4D 01 ${AppUtil.intToHex(ent.lockWindow)}24")
        if (ent.autoModel != config.autoModel)
            commands.add(if (ent.autoModel == 1) "2458010124" else "2458010024")
        if (ent.carWashModel != config.carWashModel)
            commands.add(if (ent.carWashModel == 1) "2440010124" else "2440010024")
        if (ent.gyModel != config.gyModel)
            commands.add("24 3A ${AppUtil.intToHex(ent.gyModel)}00 00 00 00 00 00 00 00 00 00 00 24")
        if (ent.longPressTime != config.longPressTime)
            commands.add("24 48 01 ${AppUtil.intToHex(ent.longPressTime)}24")

        if (ent.lockSet != config.lockSet) {
            val lockCommand = buildLockCommand(0x34, ent.lockSet)
            if (lockCommand.isNotEmpty()) commands.add(lockCommand)
        }
        if (ent.unLockSet != config.unLockSet) {
            val unLockCommand = buildLockCommand(0x33, ent.unLockSet)
            if (unLockCommand.isNotEmpty()) commands.add(unLockCommand)
        }
        if (ent.findSet != config.findSet) {
            val findCommand = buildLockCommand(0x36, ent.findSet)
            if (findCommand.isNotEmpty()) commands.add(findCommand)
        }
        if (ent.trunkSet != config.trunkSet) {
            val trunkCommand = buildLockCommand(0x35, ent.trunkSet)
            if (trunkCommand.isNotEmpty()) commands.add(trunkCommand)
        }
        if (ent.startSet != config.startSet) {
            val startCommand = buildLockCommand(0x37, ent.startSet)
            if (startCommand.isNotEmpty()) commands.add(startCommand)
        }
        if (ent.cdoorLSet != config.cdoorLSet) {
            val cdoorLCommand = buildLockCommand(0x50, ent.cdoorLSet)
            if (cdoorLCommand.isNotEmpty()) commands.add(cdoorLCommand)
        }
        if (ent.cdoorRSet != config.cdoorRSet) {
            val cdoorRCommand = buildLockCommand(0x51, ent.cdoorRSet)
            if (cdoorRCommand.isNotEmpty()) commands.add(cdoorRCommand)
        }
        if (ent.windowUpSet != config.windowUpSet) {
            val windowUpCommand = buildLockCommand(0x52, ent.windowUpSet)
            if (windowUpCommand.isNotEmpty()) commands.add(windowUpCommand)
        }
        if (ent.windowDownSet != config.windowDownSet) {
            val windowDownCommand = buildLockCommand(0x53, ent.windowDownSet)
            if (windowDownCommand.isNotEmpty()) commands.add(windowDownCommand)
        }
        // An empty server powerSet is never sent. A value that does not split into exactly three
        // parts is skipped silently.
        if (ent.powerSet != config.powerSet && ent.powerSet != "") {
            val power = ent.powerSet.split(",")
            if (power.size == 3)
                commands.add("24 38${AppUtil.intToHex(power[0].toInt())}${AppUtil.intToHex(power[1].toInt())}${AppUtil.intToHex(power[2].toInt())}00 00 00 00 00 00 00 00 00 24")
        }
        if (ent.innerModel != config.innerModel)
            commands.add(if (ent.innerModel == 1) "244B010124" else "244B010024")
        // Raw comma-separated commands from the server go last. Only entries with an even
        // character count are queued, and the others are logged.
        if (ent.command != "") {
            val cmdList = ent.command.split(",")
            for (cmd in cmdList) {
                if (cmd.length % 2 == 0)
                    commands.add(cmd)
                else
                    addLog("Command指令错误:$cmd")
            }
        }

        if (BleOperate.getInstance().isCarConnected()) {
            // Cancels anything still pending on the handler, including an unfinished query pass
            // and its scheduled uploadConfig, and any earlier diff's writes.
            handler?.removeCallbacksAndMessages(null)
            addLog("配置指令中，请勿断开蓝牙....")
            if (commands.size > 0) {
                sending = true
                setButtonState(false)
                for (index in commands.indices) {
                    // Command i fires at (i+1)*100 ms. For example, three commands go out at 100,
                    // 200 and 300 ms. The lambda captures the local list, so later calls cannot
                    // change it.
                    handler?.postDelayed({
                        BleOperate.getInstance().sendCommand(commands[index])
                    }, (index + 1) * 100L)
                }
                // Completion runs 2000 ms after the last write's slot. With three commands that is
                // 2300 ms, when the buttons come back and the loading dialog is dismissed.
                handler?.postDelayed({
                    setButtonState(true)
                    dismissLoading()
                    sending = false
                    addLog("配置完成")
                }, (commands.size * 100L) + 2000)
            } else {
                // With no differences, the buttons and loading state are left as they are.
                addLog("获取成功：没有需要修改的配置")
            }
        } else {
            addLog("蓝牙未连接，请重试")
        }
    }

    fun setButtonState(enable: Boolean) {
        // Both buttons are toggled together, so neither sequence can be started while the other is
        // running.
        findViewById<Button>(R.id.btn_config).isEnabled = enable
        findViewById<Button>(R.id.btn_update).isEnabled = enable
    }

    override fun layoutId(): Int = com.rennefen.digitalcarkey.kte.R.layout.activity_key_remote_config

    fun startConfigTask() {
        // Needs a selected car and a live Bluetooth link. Otherwise it returns without feedback.
        if (appViewModel.currentCar.value == null) return
        if (!BleOperate.getInstance().isCarConnected()) return
        // Prevents a new pass while a read or a diff write is still in progress.
        if (configuring || sending) return
        configuring = true
        setButtonState(false)
        // Queries are spaced 100 ms apart from 0 to 1800 ms. Their replies update config through
        // the bleState observer.
        sendDelayed("241008000000000000000024", 0)
        sendDelayed("24410024", 100)
        sendDelayed("24480024", 200)
        sendDelayed("242508000000000000000024", 300)
        sendDelayed("242408000000000000000024", 400)
        sendDelayed("242708000000000000000024", 500)
        sendDelayed("242608000000000000000024", 600)
        sendDelayed("242808000000000000000024", 700)
        sendDelayed("24500024", 800)
        sendDelayed("24510024", 900)
        sendDelayed("24520024", 1000)
        sendDelayed("24530024", 1100)
        sendDelayed("242B08000000000000000024", 1200)
        sendDelayed("245E0024", 1300)
        sendDelayed("245F0024", 1400)
        sendDelayed("24600024", 1500)
        sendDelayed("245B0024", 1600)
        sendDelayed("245C0024", 1700)
        sendDelayed("245D0024", 1800)
        // The upload at 2000 ms includes only the replies that have arrived by then. Later replies
        // update config but are not uploaded.
        handler?.postDelayed({
            uploadConfig()
        }, 2000)
    }

    /**
     * Wraps startConfigTask so it can be posted to a Handler or passed wherever a Runnable is
     * expected.
     */
    internal val configRunnable = Runnable {
        startConfigTask()
    }

    companion object {
        fun start() {
            // No extras are passed. The car is taken from appViewModel.currentCar at the time each
            // action runs.
            ActivityUtils.startActivity(RemoteConfigActivity::class.java)
        }
    }
}
