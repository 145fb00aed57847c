package com.rennefen.digitalcarkey.app.base

import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import androidx.databinding.ViewDataBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.ext.showMessage as showActivityMessage
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.activity.LoginActivity
import lib.common.base.ui.dialog.LoadingDialogHelper
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheUtil
import kotlin.system.exitProcess

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {
    private var lastExitClickTime: Long = 0L
    var dialog: MaterialDialog? = null

    open fun shouldInterceptBack(): Boolean = false

    override fun createObserver() {
        appViewModel.loginState.observe(this) { value ->
            handleLoginState(value)
        }
    }

    override fun showLoading(message: String) {
        LoadingDialogHelper.show(this, message)
    }

    override fun dismissLoading() {
        LoadingDialogHelper.dismiss(this)
    }

    fun exit() {
        // A second press within two seconds closes every activity and ends the process.
        if (System.currentTimeMillis() - lastExitClickTime > 2000) {
            ToastUtils.showShort(getString(R.string.hint_press_login_out) + getString(com.umeng.R.string.app_name))
            lastExitClickTime = System.currentTimeMillis()
        } else {
            try {
                try {
                    ActivityUtils.finishAllActivities()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } finally {
                exitProcess(0)
            }
        }
    }

    fun sendHex(hex: String, needRsp: Boolean): Boolean {
        val isSendCmd = BleOperate.getInstance().isCarConnected()
        if (!isSendCmd && needRsp) {
            ToastUtils.showShort(R.string.ble_no_connect)
        }
        BleOperate.getInstance().sendCommand(hex)
        return isSendCmd
    }

    fun checkBleConnected(needRsp: Boolean): Boolean {
        val isCarConnected = BleOperate.getInstance().isCarConnected()
        if (needRsp && !isCarConnected) {
            ToastUtils.showShort(R.string.ble_no_connect)
        }
        return isCarConnected
    }

    private fun handleLoginState(isLogin: Boolean) {
        CacheUtil.setIsLogin(isLogin)
        if (!isLogin) {
            BleOperate.getInstance().breakConnect(getString(R.string.login_invalid_relogin))
            if (dialog == null) {
                dialog = showActivityMessage(
                    getString(R.string.login_invalid_relogin),
                    positiveButtonText = getString(R.string.login),
                    positiveAction = {
                        ActivityUtils.finishAllActivitiesExceptNewest()
                        startActivity(Intent(this, LoginActivity::class.java))
                        finish()
                    },
                    negativeButtonText = getString(R.string.cancel),
                    negativeAction = {
                        dialog?.dismiss()
                    },
                    cancelable = false
                )
            }
            dialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingDialogHelper.dismiss(this)
        Log.e("onDestroy", this.javaClass.simpleName)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (shouldInterceptBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
