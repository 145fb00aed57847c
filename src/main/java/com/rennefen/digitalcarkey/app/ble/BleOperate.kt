/*
 * Owns the single BLE link to the car's module through FastBle's BleManager. Each step is reported
 * as a BleState on eventViewModel.bleState, along with a timestamped log line. A connect runs
 * through open or connectOrScan, which set targetMac and the autoConnect, registering and
 * connecting flags. Next comes gattCallback, which stores device and requests the MTU. Last comes
 * notifyDeviceConnected, which enables notifications and sets ready. If registering is set, that
 * last step writes the register frame and waits up to 10 s for a reply; otherwise it posts
 * CONNECTED and starts BootService. Incoming notifications go through onReceive, which sorts them
 * by hex prefix.
 */
package com.rennefen.digitalcarkey.app.ble

import android.app.Application
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.rennefen.digitalcarkey.app.App
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.data.model.bean.BleState
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import unnamed.CacheUtil

/**
 * The BLE link to the car's key module over FastBle: scan, connect, register, commands, and the events screens observe
 */
class BleOperate {
    private val context get() = App.context()
    /**
     * init needs the Application, and App.context returns the App stored in App.onCreate, so this
     * object must not be created before that.
     */
    private val manager = BleManager.getInstance().apply { init(context as Application) }
    private val handler = Handler(Looper.getMainLooper())
    var device: BleDevice? = null
    private var targetMac = ""
    /**
     * ready means notifications are on for the current device. registering marks a link opened for
     * binding that awaits the register reply. connecting covers a scan or connect in progress,
     * which blocks reconnectIfBackground.
     */
    private var ready = false
    private var registering = false
    private var connecting = false
    private var autoConnect = false
    /**
     * These two flags are read only by reconnectIfBackground, which stays idle while inside the
     * activity unless BLE control is set.
     */
    private var isInActivity = false
    private var isBleControl = false
    private var backgroundScan: PendingIntent? = null
    /**
     * Posts REGISTER_FAIL only if registration is still pending. onReceive and breakConnect remove
     * it earlier.
     */
    private val registerTimeout = Runnable { if (registering) { registering = false; post(BLE_CODE.REGISTER_FAIL) } }

    val isBonded: Boolean
        get() = device?.device?.bondState == BluetoothDevice.BOND_BONDED

    /**
     * All four checks must pass: notifications on, no registration pending, FastBle reports the
     * device connected, and its mac matches the current car's mac, ignoring case. A link to any
     * other device counts as not connected, so commands to it are dropped.
     */
    fun isCarConnected(): Boolean = ready && !registering && manager.isConnected(device) && device?.mac.equals(appViewModel.currentCar.value?.macAddress, true)

    fun isRegistering(): Boolean = registering

    fun isBluetoothEnabled(): Boolean = manager.isBlueEnable

    fun enableBluetooth() = manager.enableBluetooth()

    fun setInActivity(inActivity: Boolean) = setInActivityFlag(isInActivity = inActivity, isBleControl = false)

    fun setInActivityFlag(isInActivity: Boolean, isBleControl: Boolean) {
        this.isInActivity = isInActivity
        this.isBleControl = isBleControl
    }

    /**
     * Normalizes the hex string, e.g. "24 2c 08" becomes "242C08". The command is dropped when
     * empty or when isCarConnected is false.
     */
    fun sendCommand(hex: String) {
        val cmd = hex.replace(" ", "").uppercase()
        if (cmd.isEmpty() || !isCarConnected()) return
        write(cmd)
    }

    /**
     * Each command goes through control, which sends only while isCarConnected holds and then logs
     * the paired text as CMD_LOG.
     */
    fun sendCmd240108() = control("240108", "启动")
    fun sendCmd240208() = control("240208", "熄火")
    fun sendCmd240308() = control("240308", "解锁")
    fun sendCmd240408() = control("240408", "上锁")
    fun sendCmd240508() = control("240508", "开尾箱")
    fun sendFindCar() = control("240608", "寻车")
    fun sendCmd240708030() = control("240708030", "升窗")
    fun sendCmd240708040() = control("240708040", "降窗")
    /**
     * Query frames go straight to sendCommand, so they add no CMD_LOG entry. The reply to
     * sendFoundCmd arrives as COMMON_QUERY.
     */
    fun sendFoundCmd() = sendCommand(frame("242C08"))
    fun sendCmd242E() = sendCommand(frame("242E08"))
    fun sendCmd242F() = sendCommand(frame("242F08"))
    fun doNothing() {}

    /**
     * Builds 15 bytes with 0x24 first and last and three zero bytes before the end.
     */
    fun buildCommand(
        cmd: Byte, status1: Byte, mode1: Byte, count1: Byte, delay1: Byte, delayS: Byte,
        status2: Byte, mode2: Byte, count2: Byte, delay2: Byte
    ): ByteArray = byteArrayOf(0x24, cmd, status1, mode1, count1, delay1, delayS, status2, mode2, count2, delay2, 0, 0, 0, 0x24)

    /**
     * General scan: each device seen is posted as FIND_DEVICE with its mac. If Bluetooth is off,
     * it posts BLE_NOT_OPEN and returns.
     */
    fun startScan() {
        if (!isBluetoothEnabled()) return post(BLE_CODE.BLE_NOT_OPEN)
        manager.scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) = post(if (success) BLE_CODE.SCANNING else BLE_CODE.SCAN_END)
            override fun onScanning(bleDevice: BleDevice) = post(BLE_CODE.FIND_DEVICE, bleDevice.mac, listOf(bleDevice))
            override fun onScanFinished(scanResultList: List<BleDevice>) = post(BLE_CODE.SCAN_END)
        })
    }

    fun cancelScan() = manager.cancelScan()

    fun connect(mac: String, auto: Boolean) = open(mac, auto, false)

    /**
     * Sets registering, so once notifications are on, the link goes into the register exchange
     * instead of posting CONNECTED.
     */
    fun bindTarget(mac: String) = open(mac, false, true)

    fun connectOrScan(mac: String, auto: Boolean) {
        if (manager.isConnected(mac)) return
        // breakConnect resets the flags, which is why they are assigned after it.
        if (device != null) breakConnect("not target device")
        if (!isBluetoothEnabled()) return post(BLE_CODE.BLE_NOT_OPEN)
        targetMac = mac
        autoConnect = auto
        registering = false
        connecting = true
        manager.scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) = post(if (success) BLE_CODE.SCANNING else BLE_CODE.SCAN_END)
            override fun onScanning(bleDevice: BleDevice) {
                // Matches the target mac ignoring case. A match stops the scan and connects to
                // that device.
                if (!bleDevice.mac.equals(targetMac, true)) return
                post(BLE_CODE.FIND_TARGET, bleDevice.mac, listOf(bleDevice))
                manager.cancelScan()
                manager.connect(bleDevice, gattCallback)
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                post(BLE_CODE.SCAN_END)
                // Fails only if still connecting and the target never appeared in the results.
                if (connecting && scanResultList.none { it.mac.equals(targetMac, true) }) {
                    connecting = false
                    post(BLE_CODE.CONNECT_FAIL, targetMac)
                }
            }
        })
    }

    /**
     * Removes the register timeout so it cannot post REGISTER_FAIL late, and clears autoConnect so
     * no reconnect gets scheduled.
     */
    fun breakConnect(msg: String) {
        log("break: $msg")
        handler.removeCallbacks(registerTimeout)
        autoConnect = false
        registering = false
        connecting = false
        manager.cancelScan()
        manager.disconnectAllDevice()
    }

    /**
     * Reconnects only when a car with a mac is selected, the cached control type for that car is
     * true, and no link or connect is active. It also skips while inside the activity without BLE
     * control. Connecting with auto set makes later unplanned drops retry as well.
     */
    fun reconnectIfBackground() {
        val car = appViewModel.currentCar.value ?: return
        if (car.macAddress.isEmpty() || !CacheUtil.getCtrlType(car.carId)) return
        if ((isInActivity && !isBleControl) || connecting || manager.isConnected(car.macAddress)) return
        startBackgroundScan(car.macAddress)
        connect(car.macAddress, true)
    }

    /**
     * Resumes the notify step for a device that is connected but not yet ready.
     */
    fun checkLogin() {
        val d = device ?: return
        if (!ready && manager.isConnected(d)) notifyDeviceConnected(d)
    }

    fun unbindDevice() {
        // removeBond is not part of the public BluetoothDevice API, so it is reached by
        // reflection. getMethod throws NoSuchMethodException if the method is absent.
        device?.device?.let { it.javaClass.getMethod("removeBond").invoke(it) }
    }

    fun notifyDeviceConnected(bleDevice: BleDevice) {
        manager.notify(bleDevice, SERVICE_UUID, NOTIFY_UUID, object : BleNotifyCallback() {
            override fun onNotifySuccess() {
                ready = true
                connecting = false
                if (registering) {
                    post(BLE_CODE.REGISTER)
                    write(frame("242008"))
                    // The 10000 ms timer reports failure if no reply starting with "2420" arrives.
                    handler.postDelayed(registerTimeout, 10000)
                } else {
                    post(BLE_CODE.CONNECTED, bleDevice.mac)
                    // The link is up, so the OS background scan is no longer needed.
                    stopBackgroundScan()
                    startBootService()
                }
            }

            override fun onNotifyFailure(exception: BleException) {
                // A failed notify drops the link and is reported as a connect failure.
                manager.disconnect(bleDevice)
                post(BLE_CODE.CONNECT_FAIL, bleDevice.mac)
            }

            override fun onCharacteristicChanged(data: ByteArray) = onReceive(ConvertUtils.bytes2HexString(data))
        })
    }

    /**
     * Connects directly by mac, without a scan.
     */
    private fun open(mac: String, auto: Boolean, register: Boolean) {
        if (!isBluetoothEnabled()) return post(BLE_CODE.BLE_NOT_OPEN)
        targetMac = mac
        autoConnect = auto
        registering = register
        connecting = true
        manager.connect(mac, gattCallback)
    }

    private val gattCallback = object : BleGattCallback() {
        override fun onStartConnect() = post(BLE_CODE.CONNECTING, targetMac)

        override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
            connecting = false
            registering = false
            post(BLE_CODE.CONNECT_FAIL, bleDevice.mac)
        }

        override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt?, status: Int) {
            device = bleDevice
            // Requests an MTU of 200; MtuChangedCallback carries the next step.
            manager.setMtu(bleDevice, MTU, MtuChangedCallback(this@BleOperate, bleDevice))
        }

        override fun onDisConnected(isActiveDisConnected: Boolean, bleDevice: BleDevice, gatt: BluetoothGatt?, status: Int) {
            device = null
            ready = false
            connecting = false
            registering = false
            post(BLE_CODE.DISCONNECTED, bleDevice.mac)
            // Only an unrequested drop with autoConnect set retries, after 3 s.
            // reconnectIfBackground rechecks its own conditions at that time.
            if (!isActiveDisConnected && autoConnect) handler.postDelayed({ reconnectIfBackground() }, 3000)
        }
    }

    private fun onReceive(hex: String) {
        // Order matters: a reply starting with "2420" counts as registration only while
        // registering is set. Otherwise it falls through to RECEIVE.
        when {
            hex.startsWith("2420") && registering -> {
                handler.removeCallbacks(registerTimeout)
                // 30 hex characters are 15 bytes. A shorter reply counts as a failed registration.
                if (hex.length >= 30) post(BLE_CODE.REGISTER_SUCCESS, hex, listOfNotNull(device))
                else post(BLE_CODE.REGISTER_FAIL, hex)
            }
            hex.startsWith("242C") -> post(BLE_CODE.COMMON_QUERY, hex)
            hex.startsWith("2403") -> post(BLE_CODE.UNLOCK_SUCCESS, hex)
            hex.startsWith("2404") -> post(BLE_CODE.LOCK_SUCCESS, hex)
            hex.startsWith("2405") -> post(BLE_CODE.TAIL_BOX_SUCCESS, hex)
            hex.startsWith("2406") -> post(BLE_CODE.FOUND_SUCCESS, hex)
            else -> post(BLE_CODE.RECEIVE, hex)
        }
    }

    private fun control(head: String, text: String) {
        if (!isCarConnected()) return
        sendCommand(frame(head))
        post(BLE_CODE.CMD_LOG, text)
    }

    /**
     * Pads to 22 hex characters and appends "24": "240108" plus 16 zeros plus "24" gives 24
     * characters, i.e. 12 bytes.
     */
    private fun frame(head: String) = head.padEnd(22, '0') + "24"

    private fun write(cmd: String) {
        val d = device ?: return
        // SEND is posted before the write. Only failures produce a later event.
        post(BLE_CODE.SEND, cmd)
        manager.write(d, SERVICE_UUID, WRITE_UUID, ConvertUtils.hexString2Bytes(cmd), object : BleWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {}
            override fun onWriteFailure(exception: BleException) = post(BLE_CODE.WRITE_ERR, cmd)
        })
    }

    private fun post(code: BLE_CODE, msg: String = "", devices: List<BleDevice>? = null) {
        // Sets the LiveData value directly, which LiveData allows only on the main thread.
        eventViewModel.bleState.value = BleState(code, devices, msg)
        log("${code.desc} $msg")
    }

    private fun log(text: String) {
        LogUtils.d(text)
        // Each line also goes to logAdded, which BaseCarFragment appends to its log list while
        // showLog is set.
        eventViewModel.logAdded.value = "${TimeUtils.getNowString()} $text"
    }

    // The OS keeps scanning for the car while the app sleeps; results wake BleService
    private fun startBackgroundScan(mac: String) {
        // Runs once per pending scan and needs API 26 for getForegroundService.
        if (backgroundScan != null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val scanner = BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner ?: return
        val intent = Intent("scan").setClassName(context, BLE_SERVICE)
        // FLAG_MUTABLE lets the system add the scan results to the intent it delivers.
        val pending = PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        // setDeviceAddress accepts only upper-case addresses, hence the uppercase call.
        scanner.startScan(listOf(ScanFilter.Builder().setDeviceAddress(mac.uppercase()).build()), ScanSettings.Builder().build(), pending)
        backgroundScan = pending
    }

    private fun stopBackgroundScan() {
        backgroundScan?.let { BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner?.stopScan(it) }
        backgroundScan = null
    }

    // Once a car is linked, BootService keeps the link up in the background
    private fun startBootService() {
        ContextCompat.startForegroundService(context, Intent().setClassName(context, BOOT_SERVICE))
    }

    companion object {
        /**
         * 16-bit UUIDs fff0 to fff2 written in Bluetooth base form: one service holding the notify
         * and write characteristics.
         */
        const val SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb"
        const val NOTIFY_UUID = "0000fff1-0000-1000-8000-00805f9b34fb"
        const val WRITE_UUID = "0000fff2-0000-1000-8000-00805f9b34fb"
        private const val MTU = 200
        private const val BLE_SERVICE = "com.rennefen.digitalcarkey.app.ble.BleService"
        private const val BOOT_SERVICE = "com.rennefen.digitalcarkey.app.BootService"

        /**
         * JvmName lets Java call instance(); getInstance gives it the usual name as well.
         */
        @get:JvmName("instance")
        val instance: BleOperate by lazy(BleOperateCompanionInstanceClosure2)

        fun getInstance(): BleOperate = instance
    }
}
