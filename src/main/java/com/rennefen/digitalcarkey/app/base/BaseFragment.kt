/*
 * Adds shared behaviour on top of the MVVM data-binding fragment for every screen. It provides
 * loading dialogs, keeps the hidden/shown state across recreation and hides the keyboard on pause.
 * It also requests the Bluetooth and location permissions that open the BLE scan screen, and
 * checks whether a car's service has expired. checkServiceExpired writes hintMessage and, when
 * reNew is set, passes it to showCarRenewDialog, whose renew button opens RenewActivity for that
 * car.
 */
package com.rennefen.digitalcarkey.app.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.TimeUtils
import com.permissionx.guolindev.PermissionX
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.activity.BleScanListActivity
import com.rennefen.digitalcarkey.ui.activity.RenewActivity
import lib.common.base.ui.dialog.LoadingDialogHelper as DialogHelper
import velveza.app.core.ext.ToolbarHelper
import app.service.VoiceBroadcaster
import kotlin.math.abs
import kotlin.math.ceil
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Fragment基类 所有Fragment的基类
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    //隐藏值保存
    val stateSaveIsHiddenKey = "STATE_SAVE_IS_HIDDEN"

    /**
     * Holds the last expiry text built by checkServiceExpired. It is written only when a service
     * has expired and this class never clears it, so a later non-expired check leaves the old text
     * in place.
     */
    var hintMessage = ""

    @SuppressLint("MissingPermission")
    fun notifyCommandSent(success: Boolean) {
        if (success) {
            VoiceBroadcaster.getInstance().speak(1000, "命令已下发")
        }
        (context?.let { ContextCompat.getSystemService(it, Vibrator::class.java) })?.vibrate(longArrayOf(200, 200), -1)
    }

    /**
     * 显示加载动画
     */
    override fun showLoading(message: String) {
        DialogHelper.showLoading(this, message)
    }

    /**
     * 隐藏加载动画
     */
    override fun dismissLoading() {
        DialogHelper.dismissLoading(this)
    }

    /**
     * 恢复当前fragment在FragmentManager中的显示/隐藏状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on recreation. It re-applies the flag saved by onSaveInstanceState so a hidden
        // fragment stays hidden; a missing key reads as false and the fragment is shown.
        if (savedInstanceState != null) {
            val isHidden = savedInstanceState.getBoolean(stateSaveIsHiddenKey)
            val transaction = parentFragmentManager.beginTransaction()
            if (isHidden) {
                transaction.hide(this)
            } else {
                transaction.show(this)
            }
            transaction.commit()
        }
    }

    /**
     * 保存当前fragment在FragmentManager中的状态
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Stores isHidden under the key that onCreate reads back.
        outState.putBoolean(stateSaveIsHiddenKey, isHidden)
    }

    /**
     * 在此写懒加载逻辑  子类可以去选择重写也可以去选择不重写
     */
    override fun lazyLoadData() {
    }

    /**
     * 设置懒加载延时
     */
    override fun lazyLoadTime(): Long = 300

    /**
     * 在此写初始化逻辑
     */
    override fun initData() {
    }

    override fun createObserver() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the fragment leaves the foreground.
        ToolbarHelper.hideSoftInput(activity)
    }

    fun requestBlePermissions() {
        // Android 12 and later need BLUETOOTH_SCAN and BLUETOOTH_CONNECT as runtime permissions in
        // addition to location; older versions request location only. In both branches the scan
        // screen opens only when every requested permission is granted. A denial shows the
        // rationale or settings dialog and otherwise does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        getString(com.umeng.R.string.app_name) + getString(R.string.protocol_content),
                        getString(R.string.agree),
                        getString(R.string.refuse)
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList, getString(R.string.permission_open_location),
                        getString(R.string.set)
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        BleScanListActivity.start()
                    }
                }
        } else {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        getString(com.umeng.R.string.app_name) + getString(R.string.protocol_content),
                        getString(R.string.agree),
                        getString(R.string.refuse)
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        getString(R.string.permission_open_location),
                        getString(R.string.set)
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        BleScanListActivity.start()
                    }
                }
        }
    }

    /**
     * Hook for subclasses; it does nothing here.
     */
    open fun onTabShown(shown: Boolean, reason: String) {

    }

    /**
     * Returns true only when the car's GPS service expiry time is now or in the past. A null car,
     * null gps or a time that parses to null returns false.
     */
    fun checkServiceExpired(reNew: Boolean, carKeyInfo: CarKeyInfo?): Boolean {
        if (carKeyInfo != null) {
            val gps = carKeyInfo.gps
            if (gps != null) {
                // Appends seconds to the stored time, which is kept without them, before parsing.
                val date = TimeUtils.string2Date(gps.serviceExpireTime + ":00")
                if (date != null) {
                    val interval = date.time - System.currentTimeMillis()
                    //用Math.ceil()方法进行向上取整
                    val days = ceil((abs(interval) / 1000.0 / 60.0 / 60.0 / 24.0)).toInt()
                    if (interval <= 0) {
                        val strHint = getString(R.string.hint_out_service, days)
                        hintMessage = "[${carKeyInfo.plateNo}]${strHint}"
                        // With reNew false, the caller gets only the result and hintMessage, with
                        // no dialog.
                        if (reNew) {
                            showCarRenewDialog(hintMessage, carKeyInfo)
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    fun showCarRenewDialog(msg: String, car: CarKeyInfo?) {
        showMessage(
            context = this,
            msg,
            leftText = getString(R.string.renew),
            leftBlock = { car?.let {
                RenewActivity.start(it)
            } },
            rightText = getString(R.string.cancel)
        )
    }


    fun finishHostActivity() {
        val context = context
        // Finishes the host only if the fragment's context is an Activity; when detached, context
        // is null and nothing happens.
        if (context is Activity) {
            context.finish()
        }
    }
}
