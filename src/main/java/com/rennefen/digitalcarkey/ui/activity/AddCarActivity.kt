/*
 * Binds a car key to a licence plate. The user types a terminal number or scans it, and the button
 * sends plate and terminal to the view model. A result with error 125002 opens a dialog whose
 * confirm starts a Bluetooth bind. That bind reports through eventViewModel.bleState. On
 * REGISTER_SUCCESS the terminal number and secret key are cut from the message and submitted with
 * a sign through bindKey. A successful result on carKeyInfoState then closes the screen, and the
 * shared carKeyInfo carries the MAC, terminal number and key between steps.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.permissionx.guolindev.PermissionX
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE.*
import com.rennefen.digitalcarkey.databinding.ActivityCarAddBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import velveza.app.core.ext.initClose

class AddCarActivity : BaseActivity<RequestCarViewModel, ActivityCarAddBinding>() {

    /**
     * Request code passed to the scanner and matched again in onActivityResult, so only this
     * scan's result fills the terminal field.
     */
    private val scanRequestCode = 1000

    /**
     * One instance is reused across attempts. bindForBle sets macAddress and REGISTER_SUCCESS sets
     * terminalNo and secretKey, so values from an earlier attempt stay until they are overwritten.
     */
    private val carKeyInfo = CarKeyInfo()//创建中的车钥匙信息

    override fun layoutId(): Int = R.layout.activity_car_add

    override fun createObserver() {
        super.createObserver()
        //绑定车钥匙
        mViewModel.carKeyInfoState.observe(this) { resultState ->
            resultState?.also {
                if (it.isSuccess) {
                    finish()
                }else{
                    // For error 125002 the current connection is dropped first. The dialog cannot
                    // be dismissed by tapping outside, so the user must either confirm, which
                    // starts bindForBle, or cancel.
                    if (it.errCode == 125002) {
                        BleOperate.instance.breakConnect(getString(R.string.terminal_binded))
                        showMessage(
                            getString(R.string.terminal_binded_hint),
                            info = getString(R.string.pressed),
                            onConfirm = { bindForBle() },
                            onCancel = {},
                            cancel = getString(R.string.cancel),
                            cancelable = false
                        )
                    } else if(it.errCode != 401){
                        // Any other failure shows the server message, except code 401, which gets
                        // no toast here.
                        ToastUtils.showLong(it.errorMsg)
                    }
                }
            }
        }
        // Maps each Bluetooth state to the loading indicator and messages. States not listed are
        // ignored.
        eventViewModel.bleState.observe(this) {
            Log.d("bleState:", "${it.code.desc} pid:${Process.myPid()}")
            when (it.code) {
                NO_PERMISSION -> {
                    ToastUtils.showLong(it.code.desc)
                }

                BLE_NOT_OPEN -> {
                    ToastUtils.showLong(R.string.hint_open_ble)
                }
                CONNECTING -> {
                    showLoading("")
                }

                DISCONNECTED -> {
                    //断开连接
                    dismissLoading()
                }

                REGISTER -> {
                    showLoading("")
                }

                REGISTER_FAIL -> {
                    //注册失败
                    dismissLoading()
                    // After a failed registration the connection is dropped before the message is
                    // shown.
                    BleOperate.instance.breakConnect("REGISTER_FAIL")
                    showMessage(it.code.desc)
                }

                CONNECT_FAIL -> {
                    //连接失败
                    dismissLoading()
                    val help = getString(R.string.hint_ble_help)
                    showMessage(
                        help,
                        title = "连接失败",
                    )

                }

                // This branch runs only when devices is non-null. Otherwise nothing happens and
                // the loading indicator stays visible.
                REGISTER_SUCCESS -> {
                    //注册成功 提交
                    if (it.devices != null) {
                        dismissLoading()
                        //取出终端号与密钥
                        val terminalNo = it.msg.substring(4, 16)
                        val secretKey = it.msg.substring(16, 28)
                        carKeyInfo.terminalNo = terminalNo
                        carKeyInfo.secretKey = secretKey
                        // The sign is built from the same two values just stored in carKeyInfo.
                        val sign = AppUtil.createSign(terminalNo, secretKey)
                        // The plate is read from the field at this moment, so any edit made after
                        // pressing the button is what gets submitted.
                        val plateNo = findViewById<EditText>(com.rennefen.digitalcarkey.R.id.et_plate_no).text.toString().trim()
                        mViewModel.bindKey(
                            carKeyInfo, plateNo, sign
                        )
                        // The connection is dropped right after bindKey is called. The bind
                        // outcome then arrives on carKeyInfoState, not on bleState.
                        BleOperate.instance.breakConnect("REGISTER_PLATE_NO")
                    }
                }

                else -> {}
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = findViewById<Toolbar>(com.rennefen.digitalcarkey.R.id.toolbar)

        val title = getString(R.string.add_car)
        toolbar.initClose(title
        ) {
            finish()
        }
        //扫码
        findViewById<ImageView>(com.rennefen.digitalcarkey.R.id.iv_scan).setOnClickListener {
            requestCameraPermission()
        }
        //绑定车钥匙
        findViewById<Button>(com.rennefen.digitalcarkey.R.id.btn_add_car).setOnClickListener {
            val plateNo = findViewById<EditText>(com.rennefen.digitalcarkey.R.id.et_plate_no).text.toString().trim()
            val terminalNo = findViewById<EditText>(com.rennefen.digitalcarkey.R.id.et_input_ter).text.toString().trim()
            // Plate is checked before terminal, so when both are empty only the plate hint
            // appears.
            if (plateNo.isNotEmpty() && terminalNo.isNotEmpty()) {
                mViewModel.scanBind(plateNo, terminalNo)
            } else if (plateNo.isEmpty()) {
                ToastUtils.showLong(R.string.hint_input_plate)
            } else {
                ToastUtils.showLong(R.string.hint_input_terminal)
            }
        }
    }

    /**
     * 先用华为统一扫码
     */
    private fun startScan() {
        // Reached only from the permission callback, after every requested permission has been
        // granted.
        ScanUtil.startScan(
            this,
            scanRequestCode, HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(0).create()
        )

    }

    fun requestCameraPermission() {
        // The scan starts only if all permissions are granted. A partial grant or a denial does
        // nothing further.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            ).onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    this.getString(R.string.hint_permission_avatar),
                    this.getString(R.string.agree),
                    this.getString(R.string.refuse)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    this.getString(R.string.hint_permission_open),
                    this.getString(R.string.set)
                )
            }.request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    startScan()
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when the request code matches and an intent came back.
        if (requestCode == scanRequestCode && data != null) {
            val obj: HmsScan? = data.getParcelableExtra("SCAN_RESULT")
            // A missing scan object or a null value becomes an empty string, which leaves the
            // terminal field unchanged.
            val terminalNo =obj?.originalValue ?:""
            if (terminalNo.isNotEmpty()) {
                setTerminalInput(terminalNo)
            }
        }
    }

    private fun setTerminalInput(terminalNo: String) {
        findViewById<EditText>(com.rennefen.digitalcarkey.R.id.et_input_ter).setText(terminalNo)
    }

     /**
      * Clears the flag that onStart set, in case onStop did not run first.
      */
     override fun onDestroy() {
        super.onDestroy()
        BleOperate.instance.setInActivity(false)
    }

    /**
     * BleOperate is flagged as in this screen while it is visible, and the flag is cleared again
     * in onStop.
     */
    override fun onStart() {
        super.onStart()
        BleOperate.instance.setInActivity(true)
    }

    override fun onStop() {
        super.onStop()
        BleOperate.instance.setInActivity(false)
    }
    /**
     * Starts a Bluetooth bind to the terminal the user entered or scanned. The result comes back
     * through the REGISTER_SUCCESS branch above.
     */
    private fun bindForBle() {
        LogUtils.e("bindForBle....")
        //蓝牙绑定
        val mac = AppUtil.toMacAddress(findViewById<EditText>(com.rennefen.digitalcarkey.R.id.et_input_ter).text.toString().trim())
        // Any existing connection is dropped and the in-activity flag is set before the new
        // connection is attempted. The bindTarget call below runs one second after this.
        BleOperate.instance.breakConnect("BindTarget")
        BleOperate.instance.setInActivity(true)
        showLoading("")
        carKeyInfo.macAddress = mac
        //尝试连接终端
        appViewModel.handler.postDelayed({ BleOperate.instance.bindTarget(mac) }, 1000)
    }
}
