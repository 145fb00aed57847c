/*
 * Runs the startup flow: on first launch a protocol dialog must be confirmed, then the app is
 * initialized and Bluetooth and location permissions are requested through PermissionX. Declining
 * the dialog or any permission finishes the activity. Once all permissions are granted, navigation
 * is posted 300 ms later on the root view and goes either to the flavor launch intent or to
 * LoginActivity, depending on the cached login state. The steps chain through callbacks, so
 * initView only starts the sequence and each stage calls the next.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.weight.ProtocolDialog
import com.rennefen.digitalcarkey.data.model.bean.AreaBean
import com.rennefen.digitalcarkey.data.model.bean.Language
import com.rennefen.digitalcarkey.databinding.ActivityWelcomeBinding
import velveza.app.core.AppFlavor
import velveza.app.core.common.service.AppInitializer
import app.service.LanguageManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheUtil

class LauncherActivity : BaseActivity<BaseViewModel, ActivityWelcomeBinding>() {
    override fun createObserver() {}

    override fun layoutId(): Int {
        return R.layout.activity_welcome
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 处理从启动页面Finish掉的情况
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            // A launcher intent that only brings an existing task forward ends here, leaving the
            // user on the screen already on top instead of replaying the dialog and permission
            // steps.
            finish()
            return
        }
        // The flag is cleared only on confirm, so a user who declines sees the dialog again on the
        // next launch.
        var isFirst = CacheUtil.isFirst
        if (isFirst) {
            val protocolDialog = ProtocolDialog(this)
            protocolDialog.mOnProtocolAction = object : ProtocolDialog.OnProtocolAction {
                override fun onAction(isConfirm: Boolean) {
                    if (isConfirm) {
                        CacheUtil.isFirst = false
                        initAppAndPermissions()
                    } else {
                        // Declining closes the launcher without initializing the app or asking for
                        // permissions.
                        finish()
                    }
                }
            }
            protocolDialog.show()
        } else {
            initAppAndPermissions()
        }
    }

    /**
     * Initialization and domain setup happen before the permission request, so they run even if
     * the user then denies permissions.
     */
    internal fun initAppAndPermissions() {
        AppInitializer.initApp(application)
        AppConfig.applyGlobalDomain()
        requestBluetoothPermissions()
    }

    fun requestBluetoothPermissions() {
        AppInitializer.initApp(application)
        // Android 12 (API 31) added the runtime permissions BLUETOOTH_SCAN and BLUETOOTH_CONNECT;
        // older versions request only location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                .onExplainRequestReason { scope: ExplainScope, deniedList: List<String> ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        this.getString(R.string.app_name) + this.getString(R.string.protocol_content),
                        this.getString(R.string.agree),
                        this.getString(R.string.refuse)
                    )
                }
                .onForwardToSettings { scope: ForwardScope, deniedList: List<String> ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        this.getString(R.string.permission_open_location),
                        this.getString(R.string.set)
                    )
                }
                .request { allGranted: Boolean, grantedList: List<String?>, deniedList: List<String?> ->
                    if (allGranted) {
                        // Any denied permission makes allGranted false and the activity finishes,
                        // so the app closes instead of continuing.
                        onPermissionsGranted()
                    } else {
                        finish()
                    }
                }
        } else {
            requestLocationPermissions()
        }
    }

    /**
     * Same dialogs and outcome as the Bluetooth branch, with only the two location permissions.
     */
    fun requestLocationPermissions() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .onExplainRequestReason { scope: ExplainScope, deniedList: List<String> ->
                scope.showRequestReasonDialog(
                    deniedList,
                    this.getString(R.string.app_name) + this.getString(R.string.protocol_content),
                    this.getString(R.string.agree),
                    this.getString(R.string.refuse)
                )
            }
            .onForwardToSettings { scope: ForwardScope, deniedList: List<String> ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    this.getString(R.string.permission_open_location),
                    this.getString(R.string.set)
                )
            }
            .request { allGranted: Boolean, grantedList: List<String?>, deniedList: List<String?> ->
                if (allGranted) {
                    onPermissionsGranted()
                } else {
                    finish()
                }
            }
    }

    fun onPermissionsGranted() {
        scheduleNavigation()
    }

    fun scheduleNavigation() {
        // Waits 300 ms before leaving the splash screen; the layout must contain a view with id
        // root for this call to work.
        findViewById<View>(R.id.root).postDelayed({ navigateToNext() }, 300)
    }

    private fun navigateToNext() {
        // 检查登录状态
        val isLogin = CacheUtil.isLogin()
        // CacheUtil decides the target: a logged-in user goes to the intent from AppFlavor, anyone
        // else to LoginActivity.
        if (isLogin) {
            startActivity(AppFlavor.createLaunchIntent())
        } else {
            startActivity(
                Intent(
                    this@LauncherActivity,
                    LoginActivity::class.java
                )
            )
        }
        //跳转完成后销毁当前Activity
        finish()
        //使用淡入淡出的切换动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Both lists are filled when the activity object is constructed, before initView runs.
     */
    private val languages: List<Language> = LanguageManager.getInstance().languages
    private val areas: List<AreaBean> = AreaBean.getList()
}
