/*
 * Drives the car-control screen: buttons send Bluetooth commands through the BleOperate singleton,
 * and BLE events from eventViewModel.bleState update the views. When appViewModel's current car
 * changes, the screen keeps a link only if it already points at that car's MAC; otherwise it drops
 * the link and reconnects after 500 ms. On a matching CONNECTED event it waits 2 s and sends three
 * staggered status queries, and applyCarStatus parses their COMMON_QUERY replies. Command buttons
 * share one gate: vibrate, then require login and a usable car state. Operation logs from the car
 * are uploaded, cached on failure and resent on the next onStart.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.permissionx.guolindev.PermissionX
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.ScreenStatusReceiver
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.ext.checkBleAndRun
import com.rennefen.digitalcarkey.app.ext.isNotEmptyList
import com.rennefen.digitalcarkey.app.ext.showTipDialog
import com.rennefen.digitalcarkey.data.model.bean.KeyLog
import com.rennefen.digitalcarkey.data.model.bean.KeyLogBean
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.databinding.ActivityCarTldBinding
import com.rennefen.digitalcarkey.ui.adapter.LogAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import com.rennefen.digitalcarkey.viewmodel.state.CarViewModel
import common.core.app.base.util.StatusBarHelper
import ble.scan.ChannelHelper
import velveza.app.core.ext.setupToolbar
import velveza.app.core.ext.initList
import kotlinx.android.synthetic.main.activity_car_tld.*
import unnamed.CacheUtil

/**
 * The state flags below mirror the last status frame from the car or the screen's lifecycle;
 * applyCarStatus or the bleState observer writes most of them, and click handlers read them.
 */
class TLDCarActivity : BaseActivity<CarViewModel, ActivityCarTldBinding>() {
    /**
     * Set from byte 7 of each status frame through setGyModeState; any nonzero value means on.
     */
    private var gyMode = false//陀螺仪模式标识
    /**
     * Updated only from status frames, so after toggleBreakLock sends its request the icon changes
     * only when the car reports back.
     */
    private var breakLock = false //超级防盗标识
    /**
     * Set to true on the first currentCar emission and never reset here; once true, BLE events are
     * handled even while the activity is stopped.
     */
    private var bleReady = false //获取钥匙列表后，是否显示车辆信息标记

    /**
     * Comes from bit 0 of byte 9 and decides whether the wash-mode button sends its command at
     * once or asks for confirmation first.
     */
    private var xcMode = false //洗车模式
    private var receiving = false

    private var gyRunning = false //陀螺仪状态  true 开启；false 关闭
    private var logVisible = false //日志显示控制
    /**
     * True between onStop and onStart; together with bleReady it gates the bleState observer.
     */
    private var stopped = false
    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired.
     */
    private var screenReceiver: ScreenStatusReceiver? = null
    /**
     * Last level read from byte 7; it must be assigned before setGyModeState, which appends it to
     * the mode label.
     */
    private var gyLevel = 0
    /**
     * Message id for blanking the signal text; updateRssi removes any pending one before
     * scheduling another, so only the latest reading counts.
     */
    private val rssiMessageWhat = 1001
    private var lastRssiTime = 0L

    var alertDialog: AlertDialog? = null
    val requestModel by viewModels<RequestCarViewModel>()

    private var logAdapter = LogAdapter()
    /**
     * Runs on the main looper so it may touch views; onDestroy sets it to null, so later
     * updateRssi calls skip scheduling.
     */
    private var rssiHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == rssiMessageWhat) {
                // Fires 2300 ms after the last nonzero signal reading and blanks a stale value
                // once frames stop arriving.
                tv_rssi?.text = ""
            }
        }
    }

    // 连续点击次数计数，归零时切换日志显示
    private var clickCount = 10

    private fun isBleConnected() = BleOperate.getInstance().isCarConnected()

    @SuppressLint("MissingPermission")
    private fun vibrate() {
        // Vibrates for 200 ms if the service is available; command handlers call it before their
        // login and state checks, so a rejected command still vibrates.
        ContextCompat.getSystemService(this, Vibrator::class.java)
            ?.vibrate(200L)
    }

    /**
     * Returns true when there is no current car or its state is 0; any other state shows the car's
     * stateReasonText and returns false.
     */
    fun isCarAvailable(): Boolean {
        val bleOperate = BleOperate.getInstance()
        // The Bluetooth prompt does not end the check: the result still depends only on the car
        // state below.
        if (!bleOperate.isBluetoothEnabled()) {
            //手机蓝牙没有打开
            AlertDialog.Builder(this)
                .setTitle(R.string.alert)
                .setPositiveButton(
                    R.string.confirm
                ) { _, _ ->
                    bleOperate.enableBluetooth()
                }
                .setNegativeButton(
                    R.string.cancel
                ) { _, _ -> }
                .setMessage(getString(R.string.sys_ble_not_open))
                .create().show()
        }
        //判断车辆状态
        val currentCar = appViewModel.currentCar.value ?: return true
        if (currentCar.state == 0) {
            //只有正常用车状态才进入正常逻辑
            return true
        } else {
            //非正常用车状态 提示用户
            if (alertDialog == null) {
                // The dialog is built once and kept in alertDialog; later calls only replace its
                // message, so repeated taps reuse one dialog instead of stacking new ones.
                alertDialog = AlertDialog.Builder(this).setTitle(R.string.alert)
                    .setPositiveButton(
                        R.string.confirm
                    ) { _, _ ->
                        alertDialog?.dismiss()
                    }
                    .setMessage(currentCar.stateReasonText)
                    .create()
            }
            alertDialog?.setMessage(currentCar.stateReasonText)
            alertDialog?.show()

            return false
        }
    }

    /**
     * A null login value counts as logged out and is written back as false, which also notifies
     * loginState observers.
     */
    private fun isCarLoggedIn(): Boolean {
        return if (appViewModel.loginState.value == true) {
            true
        } else {
            appViewModel.loginState.value = (false)
            false
        }
    }


    /**
     * 根据接收到的流控命令刷新界面
     */
    private fun applyCarStatus(data: String) {
        // The hex string must decode to at least 13 bytes, because index 12 is read; a shorter
        // frame throws before any view changes.
        val bytes = ConvertUtils.hexString2Bytes(data)
        val gyState = bytes[2].toInt() == 1//陀螺状态
        val accState = bytes[3].toInt() == 1//点火状态
        val lockState = bytes[4].toInt() == 1//车锁状态
        // Masking with 0xFF turns the signed byte into 0..255. For example, byte -1 becomes 255
        // and shows the open text, while 30 shows "30" followed by the min string.
        val voltage = 0xFF and bytes[5].toInt()//电压
        val gyLevel = bytes[7].toInt()//陀螺级别
        // Byte 7 feeds both the level and the mode flag: a value of 2 gives gyMode true and a
        // label of the gy_mode_11 text plus 2, while 0 gives the gy_mode_10 text.
        val gyMode = bytes[7].toInt() != 0//陀螺仪模式标识
        val superTheft = bytes[8].toInt() == 1//超级防盗状态 0x01 开启
        // Byte 9 is a bit field: bit 0 sets xcMode and bit 1 sets gyRunning, so 0x03 turns both on
        // and 0x02 only the second.
        val model = 0x01 and bytes[9].toInt() == 0x01
        val chip = bytes[9].toInt() and 0x02 == 0x02
        val rssi = bytes[12].toInt()//信号强度
        // Assigned before setGyModeState because that method reads this field for its label.
        this.gyLevel = gyLevel//0x00 关陀螺
        gyRunning = chip //true 开启；false 关闭
        updateRssi(rssi)
        setGyModeState(gyMode)
        setBreakLockState(superTheft)
        xcMode = model//true 开启；false 关闭

        findViewById<ImageView>(R.id.iv_gy).isSelected = gyState
        findViewById<TextView>(R.id.tv_auto_gy).isSelected = gyState
        findViewById<ImageView>(R.id.tld_iv_acc).setImageResource(if (accState) R.drawable.icon_acc_sel else R.drawable.icon_acc_nor)
        findViewById<ImageView>(R.id.tld_iv_xc).setImageResource(if (!xcMode) R.drawable.icon_acc_nor else R.drawable.icon_acc_sel)

        // Only the two ends of the range get words; every value in between is shown as a number.
        val voltageSimple = when (voltage) {
            0 -> getString(R.string.shut)
            255 -> getString(R.string.open)
            else -> "$voltage ${getString(R.string.min)}"
        }

        findViewById<TextView>(R.id.tv_3v).text = voltageSimple
        findViewById<TextView>(R.id.tv_3v).isSelected = voltage != 0
        setLockState(lockState)
    }

    /**
     * Wires the data flow: list and user changes are persisted, currentCar changes drive the
     * connection, and bleState events update views and forward logs.
     */
    override fun createObserver() {
        super.createObserver()
        // Entries are added only while the log panel is visible; any that arrive while it is
        // hidden are not kept.
        eventViewModel.logAdded.observe(this) {
            if (logVisible) {
                logAdapter.addData(it)
            }
        }

        // Copies the list into userInfo and reassigns it, so the userInfo observer below writes it
        // to the cache.
        appViewModel.carKeyList.observe(this) {
            val userInfo = appViewModel.userInfo.value
            if (userInfo != null) {
                userInfo._carList = it
                appViewModel.userInfo.value = userInfo
            }
        }
        appViewModel.userInfo.observe(this) {
            CacheUtil.setUser(it)
        }
        //第一次初始化车辆
        appViewModel.currentCar.value?.apply {
            // Seeds carKeyInfo with the car already selected, before any currentCar change
            // arrives.
            mViewModel.carKeyInfo.postValue(this)
        }
        // After an unbind, the old connection is dropped and the key list reloaded, which can
        // change currentCar.
        eventViewModel.unbindEvent.observe(this) {
            if (it == true) {
                BleOperate.getInstance().breakConnect("unbind success")
                requestModel.getKeyList(false)
            }
        }
        // A successful delete reloads the key list; a failure shows the server message.
        requestModel.getDeleteAuthorState().observe(this) {
            it?.apply {
                if (isSuccess()) {
                    requestModel.getKeyList(true)
                } else {
                    showTipDialog(errorMsg)
                }
            }
        }
        // The first emission sets bleReady; this observer and the next one both run on every
        // change.
        appViewModel.currentCar.observe(this) {
            bleReady = true
        }

        // Acts only when logged in: it mirrors the car into carKeyInfo and userInfo, then decides
        // whether the existing BLE link can stay.
        appViewModel.currentCar.observe(this) {
            LogUtils.e("currentCar666......$it")
            if (appViewModel.loginState.value == true) {
                mViewModel.carKeyInfo.value = it
                val userInfo = appViewModel.userInfo.value
                if (userInfo != null) {
                    userInfo._currentCar = it
                    appViewModel.userInfo.value = userInfo
                }
                // With no car left, the user is sent to the key list and any link is dropped.
                if (it == null) {
                    ActivityUtils.startActivity(KeyListActivity::class.java)
                    BleOperate.getInstance().breakConnect("car is null")
                } else {
                    val bleOperate = BleOperate.getInstance()
                    // An existing link is kept only when it is connected and its MAC equals the
                    // new car's; otherwise it is dropped and a new one started.
                    if (bleOperate.isCarConnected() && bleOperate.device
                            ?.getMac() == it.macAddress
                    ) {
                        updateBleViews(bleOperate.isCarConnected())
                    } else {
                        bleOperate.breakConnect("not target device")
                        // The 500 ms delay lets the disconnect run before connecting to the new
                        // MAC; the delete button is shown only for cars whose isAuthorizeCar
                        // equals 1.
                        appViewModel.handler.postDelayed({
                            bleOperate.connectOrScan(it.macAddress, true)
                            findViewById<TextView>(R.id.tv_delete)?.apply {
                                if (it.isAuthorizeCar == 1) {
                                    visibility = View.VISIBLE
                                } else visibility = View.GONE
                            }

                        }, 500)
                    }

                }
            }
        }
        eventViewModel.bleState.observe(this) {
            // Events are skipped only while stopped and before any car has been emitted; once
            // bleReady is set, they are handled in the background too.
            if (stopped && !bleReady) {
                return@observe
            }
            when (it.code) {
                BLE_CODE.RECEIVE -> {}

                BLE_CODE.CONNECTING -> {
                    receiving = true
                }

                BLE_CODE.SCAN_END -> {
                    receiving = false
                }

                BLE_CODE.FIND_TARGET -> {}

                BLE_CODE.SCANNING -> {}

                BLE_CODE.NO_PERMISSION -> {
                    dismissLoading()
                }

                BLE_CODE.CONNECTED -> {
                    dismissLoading()
                    val bleOperate = BleOperate.getInstance()
                    // Nothing is done while registering; otherwise the connected device must match
                    // the current car's MAC or it is disconnected.
                    if (!bleOperate.isRegistering()) {
                        val bleDevice = bleOperate.device
                        if (bleDevice == null) {
                            bleOperate.breakConnect("null current ble")
                        } else {
                            if (bleDevice.mac == appViewModel.currentCar.value?.macAddress) {
                                updateBleViews(true)
                                // Waits 2 s after connect; queryAllStatus then sends its three
                                // queries at 200, 300 and 400 ms, so they go out about 2.2, 2.3
                                // and 2.4 s after CONNECTED.
                                appViewModel.handler.postDelayed({
                                    queryAllStatus()
                                }, 2000)
                            } else {
                                bleOperate.breakConnect("is not current")
                            }
                        }
                    }
                }

                BLE_CODE.BLE_NOT_OPEN -> {
                    gyRunning = false
                }

                // A failed or lost link clears gyRunning and greys out the BLE views;
                // updateBleViews(false) also blanks the signal text and resets the lock buttons.
                BLE_CODE.CONNECT_FAIL -> {
                    gyRunning = false//陀螺仪状态  true 开启；false 关闭
                    dismissLoading()
                    updateBleViews(false)
                }

                BLE_CODE.DISCONNECTED -> {
                    gyRunning = false//陀螺仪状态  true 开启；false 关闭
                    dismissLoading()
                    updateBleViews(false)
                }

                BLE_CODE.LOCK_SUCCESS -> {}

                BLE_CODE.UNLOCK_SUCCESS -> {}

                BLE_CODE.TAIL_BOX_SUCCESS -> {}

                BLE_CODE.FOUND_SUCCESS -> {}

                // Status replies carry the hex frame that applyCarStatus decodes.
                BLE_CODE.COMMON_QUERY -> applyCarStatus(it.msg)

                // Each log message from the car becomes one KeyLog with the user's mobile and the
                // current time; nothing is sent when userInfo is null.
                BLE_CODE.CMD_LOG -> {
                    val userInfo = appViewModel.userInfo.value
                    if (userInfo != null) {
                        val log = KeyLog(
                            userInfo.mobile, it.msg, TimeUtils.getNowString()
                        )
                        val logs = arrayListOf(log)
                        requestModel.addKeyOperateLog(logs, false)
                    }
                }

                else -> {}
            }
        }

        // Together with onStart this forms a retry path: a failed upload whose data is not flagged
        // isCache is saved, and a successful one flagged isCache clears the saved logs.
        requestModel.getKeyLogState().observe(this) {
            //cache operate log
            it?.apply {
                if (!isSuccess()) {
                    data?.apply {
                        if (!isCache) {
                            CacheUtil.saveOperateLog(data)
                        }
                    }
                } else {
                    data?.apply {
                        if (isCache) {
                            CacheUtil.saveOperateLog(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Without a bound GPS it opens the bind screen; otherwise it requests both location
     * permissions and opens KeyNetActivity only if all are granted.
     */
    private fun openCarLocation() {
        val carBean = appViewModel.currentCar.value ?: return
        if (carBean.gps == null) {
            ActivityUtils.startActivity(BindGpsActivity51::class.java)
        } else {
            PermissionX.init(this).permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            ).onExplainRequestReason { scope, deniedList ->
                val message = getString(R.string.hint_permission_location_user)
                scope.showRequestReasonDialog(
                    deniedList,
                    message,
                    getString(R.string.agree),
                    getString(R.string.refuse)
                )
            }.onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.hint_open_location_permission),
                    getString(R.string.set),
                )
            }.request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    ActivityUtils.startActivity(KeyNetActivity::class.java)
                }
            }
        }
    }

    /**
     * With no current car it does nothing; when not connected, it connects only after the login
     * and car-state checks pass.
     */
    private fun toggleConnection() {
        val car = appViewModel.currentCar.value ?: return
        val bleOperate = BleOperate.getInstance()
        if (bleOperate.isCarConnected()) {
            showTipDialog(
                getString(R.string.hint_break), confirm = {

                }, negative = {

                }, cancel = getString(R.string.cancel)
            )
        } else if (isCarLoggedIn() && isCarAvailable()) {
            bleOperate.connectOrScan(car.macAddress, true)
        }
    }

    fun dismissAlert() {
        alertDialog?.dismiss()
    }


    /**
     * Every command method follows the same order: vibrate, check login, check car state, then
     * send through BleOperate.
     */
    fun findCar() {
        checkBleAndRun {
            vibrate()
            if (!isCarLoggedIn() || !isCarAvailable()) return@checkBleAndRun
            BleOperate.getInstance().sendFindCar()
        }
    }

    fun lockCar() {
        checkBleAndRun {
            vibrate()
            if (!isCarLoggedIn() || !isCarAvailable()) return@checkBleAndRun
            BleOperate.getInstance().sendCmd240408()
        }
    }

    /**
     * Delays are measured from this call, so the three queries go out 100 ms apart in the order
     * shown.
     */
    private fun queryAllStatus() {
        appViewModel.handler.postDelayed({
            queryFirstStatus()
        }, 200)
        appViewModel.handler.postDelayed({
            querySecondStatus()
        }, 300)
        appViewModel.handler.postDelayed({
            queryThirdStatus()
        }, 400)
    }

    private fun queryFirstStatus() {
        BleOperate.getInstance().sendCmd242E()//车况查询
    }

    private fun querySecondStatus() {
        BleOperate.getInstance().sendCmd242F()//车况查询
    }

    private fun queryThirdStatus() {
        BleOperate.getInstance().sendFoundCmd()//车况查询
    }

    /**
     * Sets up the screen once: registers the screen-state receiver, styles the labels, binds the
     * click handlers and requests the key list.
     */
    override fun initView(savedInstanceState: Bundle?) {
        screenReceiver = ScreenStatusReceiver()
        registerReceiver(screenReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        })
        StatusBarHelper.setStyle(isBlackTheme = false, isPaddingTopView = true)
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.app_name))
        mDatabind.viewModel = mViewModel
        addLoadingObserve(requestModel)
        rv_log.initList(LinearLayoutManager(this), logAdapter)
        // Fill-and-stroke with a 1.5 px stroke thickens the text of these three labels.
        tv_gy.paint.style = Paint.Style.FILL_AND_STROKE
        tv_gy.paint.strokeWidth = 1.5f
        tv_gy_model.paint.style = Paint.Style.FILL_AND_STROKE
        tv_gy_model.paint.strokeWidth = 1.5f
        tv_3v.paint.style = Paint.Style.FILL_AND_STROKE
        tv_3v.paint.strokeWidth = 1.5f

        rl_car.setOnClickListener {
            toggleConnection()
        }
        tv_trunk.setOnClickListener {
            openTrunk()
        }
        tv_lock.setOnClickListener {
            lockCar()
        }
        tv_found.setOnClickListener {
            findCar()
        }
        tv_window_up.setOnClickListener {
            windowUp()
        }
        tv_window_down.setOnClickListener {
            windowDown()
        }
        tv_change.setOnClickListener {
            changeKey()
        }
        tv_set.setOnClickListener {
            openKeySet()
        }
        tv_unlock.setOnClickListener {
            unlockCar()
        }
        tv_net.setOnClickListener {
            openCarLocation()
        }
        ll_gy.setOnClickListener {
            openGySet()
        }
        ll_gy_model.setOnClickListener {
            switchGyModel()
        }
        tld_ll_break_lock.setOnClickListener {
            toggleBreakLock()
        }
        // Unlike tv_net, this entry runs openCarLocation inside checkBleAndRun.
        tv_common.setOnClickListener {
            checkBleAndRun {
                openCarLocation()
            }
        }
        // Takes the authorization id to delete from carKeyInfo, not currentCar, and asks for
        // confirmation first.
        tv_delete.setOnClickListener {
            mViewModel.carKeyInfo.value?.apply {
                showTipDialog(
                    getString(R.string.hint_delete_author_car),
                    confirmText = getString(R.string.delete),
                    confirm = {
                        requestModel.deleteAuthor(carAuthorizeId)
                    },
                    cancel = getString(R.string.cancel)
                )
            }
        }
        // Ignored while disconnected. Turning the mode off sends at once, and turning it on asks
        // for confirmation first; xcMode itself changes only when the next status frame arrives.
        tld_ll_xc_model.setOnClickListener {
            if (!isBleConnected()) return@setOnClickListener
            if (xcMode) {
                BleOperate.getInstance().sendCommand("2440010024")
            } else {
                showTipDialog(
                    getString(R.string.hint_wash_model),
                    confirmText = getString(R.string.confirm),
                    confirm = {
                        BleOperate.getInstance().sendCommand("2440040024")
                    },
                    cancel = getString(R.string.cancel),
                    negative = {

                    }
                )
            }
        }
        // Initial load; onStart loads the list again with false.
        requestModel.getKeyList(true)

        btn_clear.setOnClickListener {
            logAdapter.setList(ArrayList())
        }
        // Ten taps on this view flip the cached log flag and reset the counter: taps 1 to 9 only
        // count down, and the tenth toggles. Nothing else resets the count.
        ll_gy_state.setOnClickListener {
            clickCount--
            if (clickCount == 0) {
                clickCount = 10
                CacheUtil.setLog(!CacheUtil.getLog())
                refreshLogVisibility()
            }
        }


        refreshLogVisibility()
    }


    /**
     * Does nothing without a current car; otherwise it opens the settings only when the car state
     * allows it.
     */
    private fun openGySet() {
        appViewModel.currentCar.value ?: return
        if (isCarAvailable()) {
            ActivityUtils.startActivity(GYSet51Activity::class.java)
        }
    }

    private fun switchGyModel() {
        checkBleAndRun {
        }
    }

    /**
     * Cars with isAuthorizeCar equal to 1 get a tip instead. The third byte asks for the opposite
     * of the current breakLock value, 1 when it is off and 0 when it is on; the other bytes are
     * fixed.
     */
    private fun toggleBreakLock() {
        checkBleAndRun {
            val car = appViewModel.currentCar.value ?: return@checkBleAndRun
            if (car.isAuthorizeCar == 1) {
                showTipDialog(getString(R.string.need_car_user))
            } else if (isCarAvailable() && isBleConnected()) {
                val cmd = ConvertUtils.bytes2HexString(
                    byteArrayOf(
                        36, 59, (if (!breakLock) 1 else 0).toByte(),
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 36
                    )
                )
                BleOperate.getInstance().sendCommand(cmd)
            }
        }
    }

    /**
     * Called from applyCarStatus with byte 8; stores the flag that toggleBreakLock reads and swaps
     * the icon.
     */
    fun setBreakLockState(isOn: Boolean) {
        breakLock = isOn
        if (breakLock) {
            findViewById<ImageView>(R.id.tld_iv_break_lock).setImageResource(R.drawable.icon_acc_sel)
        } else {
            findViewById<ImageView>(R.id.tld_iv_break_lock).setImageResource(
                R.drawable.icon_acc_nor
            )
        }
    }

    /**
     * When the mode is on, the label shows the gy_mode_11 text followed by gyLevel; otherwise it
     * shows the gy_mode_10 text.
     */
    private fun setGyModeState(isGyMode: Boolean) {
        gyMode = isGyMode
        tv_gy_model.isSelected = gyMode
        val s1 = getString(R.string.gy_mode_11)
        val s2 = getString(R.string.gy_mode_10)
        if (gyMode) {
            findViewById<TextView>(R.id.tv_gy_model).text = s1 + gyLevel
        } else {
            findViewById<TextView>(R.id.tv_gy_model).text = s2
        }
    }

    /**
     * false gives tv_lock the _sel background and true gives tv_unlock the _sel background;
     * updateBleViews(false) uses the false branch on disconnect.
     */
    fun setLockState(lockState: Boolean) {
        if (!lockState) {
            findViewById<TextView>(R.id.tv_lock).setBackgroundResource(R.drawable.tld_car_lock_selector_sel)
            findViewById<TextView>(R.id.tv_unlock).setBackgroundResource(R.drawable.tld_car_unlock_selector)
        } else {
            findViewById<TextView>(R.id.tv_lock).setBackgroundResource(R.drawable.tld_car_lock_selector)
            findViewById<TextView>(R.id.tv_unlock).setBackgroundResource(R.drawable.tld_car_unlock_selector_sel)
        }
    }

    fun changeKey() {
        checkBleAndRun {
        }
    }

    fun windowUp() {
        checkBleAndRun {
            vibrate()
            if (!isCarLoggedIn() || !isCarAvailable()) return@checkBleAndRun
            BleOperate.getInstance().sendCmd240708030()
        }
    }

    fun windowDown() {
        checkBleAndRun {
            vibrate()
            if (!isCarLoggedIn() || !isCarAvailable()) return@checkBleAndRun
            BleOperate.getInstance().sendCmd240708040()
        }
    }

    private fun openKeySet() {
        checkBleAndRun {
            val car = appViewModel.currentCar.value
            if (car != null) {
                if (car.isAuthorizeCar == 1) {
                    showTipDialog(getString(R.string.need_car_user))
                } else if (isCarAvailable()) {
                    ActivityUtils.startActivity(KeySetActivity::class.java)
                }
            }
        }
    }

    /**
     * Exceptions from the view lookups are caught and printed rather than rethrown. Only the
     * unavailable case clears the signal text and resets the lock buttons; the available case
     * leaves them for the next status frame.
     */
    private fun updateBleViews(isAvailable: Boolean) {
        try {
            findViewById<TextView>(R.id.tv_mac).isSelected =
                isAvailable
            findViewById<ImageView>(R.id.iv_ble_icon).isSelected =
                isAvailable
            findViewById<TextView>(R.id.tv_car_number).isSelected =
                isAvailable
            if (!isAvailable) {
                tv_rssi?.text = ""
                setLockState(false)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Reads the cached flag each time, so it reflects both the stored setting at start and changes
     * made through the tap counter.
     */
    private fun refreshLogVisibility() {
        logVisible = CacheUtil.getLog()
        rv_log.visibility = if (logVisible) View.VISIBLE else View.GONE
        btn_clear.visibility = if (logVisible) View.VISIBLE else View.GONE
    }

    /**
     * Zero clears the text at once; any other value is shown with a leading minus, for example 60
     * becomes "-60", and restarts the 2300 ms clear timer.
     */
    private fun updateRssi(rssi: Int) {
        if (rssi != 0) {
            lastRssiTime = System.currentTimeMillis()
            rssiHandler?.apply {
                removeMessages(rssiMessageWhat)
                sendEmptyMessageDelayed(rssiMessageWhat, 2300)
            }
            tv_rssi.text = "-$rssi"
        } else {
            tv_rssi?.text = ""
        }
    }

    private fun openTrunk() {
        checkBleAndRun {
            vibrate()
            if (!isCarLoggedIn() || !isCarAvailable()) return@checkBleAndRun
            BleOperate.getInstance().sendCmd240508()
        }
    }


    private fun unlockCar() {
        checkBleAndRun {
            vibrate()
            if (!isCarLoggedIn() || !isCarAvailable()) return@checkBleAndRun
            BleOperate.getInstance().sendCmd240308()
        }
    }

    /**
     * Pending clear messages are removed before the handler is dropped, so none reach the views
     * after destroy; the receiver registered in initView is unregistered here.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleOperate.getInstance().doNothing()
        rssiHandler?.removeCallbacksAndMessages(null)
        rssiHandler = null
        unregisterReceiver(screenReceiver)
        screenReceiver = null

    }

    /**
     * On each return to the foreground it resends saved operation logs when logged in, asks a
     * connected car for status via sendFoundCmd and reloads the key list.
     */
    override fun onStart() {
        super.onStart()
        stopped = false

        //check log cache
        if (appViewModel.loginState.value == true) {
            val operateLog = CacheUtil.getOperateLog()
            if (operateLog.isNotEmptyList()) {
                requestModel.addKeyOperateLog(operateLog!!, true)
            }
        }
        ChannelHelper.createChannels(this)
        val bleOperate = BleOperate.getInstance()
        if (bleOperate.isCarConnected()) {
            bleOperate.sendFoundCmd()
        }
        requestModel.getKeyList(false)
    }

    /**
     * Marks the screen as stopped for the bleState observer's gate.
     */
    override fun onStop() {
        super.onStop()
        stopped = true
    }

    override fun layoutId(): Int = R.layout.activity_car_tld


    /**
     * onBackPressed does not call super, so the default back handling does not run on this screen.
     */
    override fun shouldInterceptBack(): Boolean = true
    override fun onBackPressed() {}
}
