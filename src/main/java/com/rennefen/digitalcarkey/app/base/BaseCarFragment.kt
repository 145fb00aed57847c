/*
 * Base class for the home screen's car-control tabs. It tracks the selected car, reacts to BLE
 * link events, and sends each command either over BLE or through the network request view model,
 * depending on mCtrlType. Subclasses override the empty open hooks to draw the UI. createObserver
 * wires app-wide LiveData into onCarChanged, onBleState and the network polling loop. In network
 * mode, requestCarState asks for the car state, and each gpsState reply reposts refreshRunnable 6
 * s later. Polling therefore runs while the tab is shown, and stops when the tab is hidden, BLE
 * mode is set or the view is destroyed.
 */
package com.rennefen.digitalcarkey.app.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.ext.showMessage as showFragmentMessage
import com.rennefen.digitalcarkey.data.model.bean.BleState
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.data.model.bean.CarStateBean
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.adapter.LogAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import com.rennefen.digitalcarkey.viewmodel.request.RequestGpsVM
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 主页车控基类：当前车辆、蓝牙状态、网络车况轮询，蓝牙/网络两种方式下发车控命令
 */
abstract class BaseCarFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseFragment<VM, DB>() {

    val requestViewModel: RequestGpsVM by viewModels()
    val requestCarViewModel: RequestCarViewModel by viewModels()

    //true 蓝牙控车；false 网络控车
    var mCtrlType = false
    var mCarState: CarStateBean? = null
    val logAdapter = LogAdapter()
    var showLog = false
    var gyMode = 0
    /**
     * Engine state from the last BLE query reply. Only isCarStarted reads it, and only in BLE
     * mode; a car change or a lost link resets it.
     */
    private var engineOn = false
    /**
     * Whether the tab is visible. Polling requests and reschedules only while this is true.
     */
    private var shown = false
    /**
     * Main-looper handler that holds the poll runnable and the delayed query sent after a connect.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val refreshRunnable = Runnable { requestCarState() }

    val rootView: View get() = mDatabind.root

    open fun onSessionEnd() {}
    open fun onHexReceived(hex: String) {}
    open fun onCtrlModeChanged(isBle: Boolean) {}
    open fun refreshCarView() {}
    open fun setEngineTime(engineTime: String) {}
    open fun onDisconnected() {}
    open fun onCarStateChanged(carState: CarStateBean?) {}
    open fun setPlate(plate: String) {}
    open fun showTip(tip: String, desc: String, help: String) {}
    open fun updateUi() {}
    open fun updateCarState(carState: CarStateBean?) {}
    open fun onBleStateChanged(isCarConnected: Boolean) {}
    open fun showPlate(plate: String) {}
    open fun resetStates() {}
    open fun onReady() {}
    open fun hideVoltage() {}
    open fun clearViewCache() {}

    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(requestViewModel, requestCarViewModel)
    }

    override fun lazyLoadData() {
        requestCarViewModel.getKeyList(false)
        onReady()
    }

    override fun createObserver() {
        appViewModel.currentCar.observe(viewLifecycleOwner) { onCarChanged(it) }
        appViewModel.loginState.observe(viewLifecycleOwner) { if (!it) onSessionEnd() }
        eventViewModel.bleState.observe(viewLifecycleOwner) { onBleState(it) }
        eventViewModel.logAdded.observe(viewLifecycleOwner) { if (showLog) logAdapter.addData(it) }
        requestViewModel.gpsState.observe(viewLifecycleOwner) {
            // Rescheduling comes before the success check, so a failed request is still retried
            // after the delay.
            scheduleRefresh()
            if (it.isSuccess) {
                onCarStateChanged(it.data)
                updateCarState(it.data)
            }
        }
        requestViewModel.ctrlResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                ToastUtils.showShort(R.string.operate_success)
                // Fetches the state right away so the view reflects the command instead of waiting
                // for the next poll.
                requestCarState()
            } else {
                it.handleError()
            }
        }
    }

    /**
     * Clears the previous car's state before calling the hooks so subclasses never draw stale
     * values. A null car yields an empty plate.
     */
    private fun onCarChanged(car: CarKeyInfo?) {
        mCarState = null
        engineOn = false
        resetStates()
        setEngineTime("")
        setPlate(car?.plateNo ?: "")
        showPlate(car?.plateNo ?: "")
        refreshCarView()
        updateUi()
        if (!mCtrlType) {
            hideVoltage()
            requestCarState()
        }
    }

    /**
     * A connect switches the display to BLE and, 500 ms later, sends the query frame. Its reply
     * comes back as COMMON_QUERY and feeds onCommandReceived.
     */
    private fun onBleState(state: BleState) {
        when (state.code) {
            BLE_CODE.CONNECTED -> {
                onCtrlModeChanged(true)
                onBleStateChanged(true)
                handler.postDelayed({ BleOperate.instance.sendFoundCmd() }, 500)
            }
            // A drop and a failed connect are handled alike: the engine flag is reset and the
            // display switches back to network.
            BLE_CODE.DISCONNECTED, BLE_CODE.CONNECT_FAIL -> {
                engineOn = false
                onCtrlModeChanged(false)
                onBleStateChanged(false)
                onDisconnected()
                if (mCtrlType) hideVoltage()
            }
            BLE_CODE.COMMON_QUERY -> onCommandReceived(state.msg)
            BLE_CODE.RECEIVE -> onHexReceived(state.msg)
            else -> {}
        }
    }

    /**
     * Parses the query reply as bytes: byte 3 equal to 1 sets engineOn, and byte 7 becomes gyMode.
     * The reply must therefore hold at least 8 bytes.
     */
    open fun onCommandReceived(cmd: String) {
        val b = ConvertUtils.hexString2Bytes(cmd)
        engineOn = b[3].toInt() == 1
        gyMode = b[7].toInt()
    }

    override fun onTabShown(shown: Boolean, reason: String) {
        this.shown = shown
        if (shown) refreshCarView()
        // Hiding the tab removes the pending poll, which ends the loop until the tab is shown
        // again.
        if (shown) requestCarState() else handler.removeCallbacks(refreshRunnable)
    }

    // 网络控车时轮询车况
    private fun requestCarState() {
        // Removing first keeps at most one poll pending, whether the call comes from the timer, a
        // tab show or a command result.
        handler.removeCallbacks(refreshRunnable)
        val car = appViewModel.currentCar.value ?: return
        // Cars without gps data are never polled. Only a gpsState reply schedules the next poll,
        // so a skipped request ends the loop until another trigger.
        if (shown && !mCtrlType && car.gps != null) requestViewModel.requestGpsState(car.carId, false)
    }

    private fun scheduleRefresh() {
        handler.removeCallbacks(refreshRunnable)
        if (shown && !mCtrlType) handler.postDelayed(refreshRunnable, 6000L)
    }

    override fun onDestroyView() {
        // Drops every pending runnable, including the delayed query, so none of them runs after
        // the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun showBleDisconnectTip() {
        showTip(getString(R.string.ble_no_connect), getString(R.string.hint_ble_help), getString(R.string.help_doc))
    }

    fun showOfflineTip() {
        showTip("车辆不在线", "请确认车辆已通电并有网络信号", getString(R.string.help_doc))
    }

    /**
     * In network mode this reads mCarState, which onCarChanged resets to null, so the result is
     * false until setCarState stores a state.
     */
    fun isCarStarted(): Boolean = if (mCtrlType) engineOn else mCarState?.isEngine == true

    // 仅车主可操作
    fun isAuthorized(): Boolean {
        val car = appViewModel.currentCar.value ?: return false
        if (car.isAuthorizeCar == 1) {
            ToastUtils.showShort(R.string.ower_can_operate)
            return false
        }
        return true
    }

    //1 蓝牙钥匙；2 网络钥匙
    fun keyType(): Int = if (mCtrlType) 1 else 2

    fun setBleCtrl(isBle: Boolean) {
        mCtrlType = isBle
    }

    fun isBleCtrl(): Boolean = mCtrlType

    fun getCarState(): CarStateBean? = mCarState

    fun setCarState(carState: CarStateBean?) {
        mCarState = carState
    }

    /**
     * BLE-mode precondition: a car must be selected and its state must be 0. Otherwise a dialog
     * shows the car's reason text and null is returned.
     */
    private fun checkCtrlEnable(): CarKeyInfo? {
        val car = appViewModel.currentCar.value
        if (car == null) {
            showFragmentMessage("请先选择车辆", positiveAction = BaseCarFragmentCheckCtrlEnableClosure, negativeButtonText = getString(R.string.cancel))
            return null
        }
        if (car.state != 0) {
            showFragmentMessage(car.stateReasonText)
            return null
        }
        return car
    }

    /**
     * Network-mode precondition: a selected car with gps data. Car state is not checked on this
     * path.
     */
    private fun checkNetCtrlEnable(): CarKeyInfo? {
        val car = appViewModel.currentCar.value
        if (car == null) {
            showFragmentMessage("请先选择车辆", positiveAction = BaseCarFragmentCheckNetCtrlEnableClosure, negativeButtonText = getString(R.string.cancel))
            return null
        }
        if (car.gps == null) {
            showFragmentMessage(getString(R.string.unsupport_gps))
            return null
        }
        return car
    }

    private fun checkBle(): Boolean {
        if (!BleOperate.instance.isCarConnected()) {
            ToastUtils.showShort(R.string.ble_no_connect)
            return false
        }
        return true
    }

    /**
     * The BLE path checks the car and the live link, reports the send with notifyCommandSent(true)
     * and then runs ble. The network path goes through netCtrl, which passes the carId to net.
     */
    private fun ctrl(ble: () -> Unit, net: (String) -> Unit) {
        if (mCtrlType) {
            checkCtrlEnable() ?: return
            if (checkBle()) {
                notifyCommandSent(true)
                ble()
            }
        } else {
            netCtrl(net)
        }
    }

    private fun netCtrl(net: (String) -> Unit) {
        val car = checkNetCtrlEnable() ?: return
        notifyCommandSent(false)
        net(car.carId)
    }

    fun ctrlStart() {
        // The hint is chosen once, when the dialog opens. The network positive action re-reads
        // isCarStarted on click, so a poll that lands in between decides start or stop by the
        // newer state.
        val hint = if (isCarStarted()) "确定熄火？" else "确定启动车辆？"
        if (mCtrlType) {
            checkCtrlEnable() ?: return
            if (checkBle()) showFragmentMessage(hint, positiveAction = BaseCarFragmentSendStart(this), negativeAction = BaseCarFragmentCancelBleStart)
        } else {
            val car = checkNetCtrlEnable() ?: return
            showFragmentMessage(hint, positiveAction = {
                notifyCommandSent(false)
                if (isCarStarted()) requestViewModel.stop(car.carId) else requestViewModel.start(car.carId)
            }, negativeAction = BaseCarFragmentCancelNetStart)
        }
    }

    fun ctrlTrunk() {
        val hint = "确定开启尾箱？"
        if (mCtrlType) {
            checkCtrlEnable() ?: return
            if (checkBle()) showFragmentMessage(hint, positiveAction = BaseCarFragmentSendTrunk(this), negativeAction = BaseCarFragmentCancelBleTrunk)
        } else {
            val car = checkNetCtrlEnable() ?: return
            showFragmentMessage(hint, positiveAction = {
                notifyCommandSent(false)
                requestViewModel.openTrunk(car.carId)
            }, negativeAction = BaseCarFragmentCancelNetTrunk)
        }
    }

    fun ctrlSafe(on: Boolean) {
        // Uses the network check in both modes.
        checkNetCtrlEnable() ?: return
        BaseCarFragmentCtrlSafeClosure(this, if (on) "确定设防？" else "确定撤防？", on).invoke()
    }

    /**
     * Lock, unlock, find and the two window commands choose the BLE or network path by mCtrlType.
     */
    fun ctrlLock() = ctrl({ BleOperate.instance.sendCmd240408() }) { requestViewModel.lock(it) }
    fun ctrlUnlock() = ctrl({ BleOperate.instance.sendCmd240308() }) { requestViewModel.unlock(it) }
    fun ctrlFind() = ctrl({ BleOperate.instance.sendFindCar() }) { requestViewModel.findCar(it) }
    fun ctrlWindowUp() = ctrl({ BleOperate.instance.sendCmd240708030() }) { requestViewModel.windowUp(it) }
    fun ctrlWindowDown() = ctrl({ BleOperate.instance.sendCmd240708040() }) { requestViewModel.windowDown(it) }
    /**
     * The door and oil commands always go over the network through netCtrl, even in BLE mode.
     */
    fun ctrlLeftDoor() = netCtrl { requestViewModel.centralDoorLock(it, true) }
    fun ctrlRightDoor() = netCtrl { requestViewModel.centralDoorUnlock(it, true) }
    fun switchOil(on: Boolean) = netCtrl { requestViewModel.controlOil(it, on) }
}
