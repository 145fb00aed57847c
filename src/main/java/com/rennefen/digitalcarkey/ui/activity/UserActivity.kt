/*
 * Shows and edits the signed-in user's profile: avatar, nickname, email and a sound switch, plus
 * links to the device list, account safety and logout. initView fills the screen from the app-wide
 * user info, wires up the rows, and asks RequestUserViewModel for fresh details. createObserver
 * listens to that view model's results. Each successful change is written into the shared userInfo
 * object, saved with CacheUtil.setUser and shown on its row. Nickname and email edits go to
 * InputActivity and come back through onActivityResult. Avatar changes go through a permission
 * request, the gallery picker and an upload.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import app.service.PictureHelper
import velveza.app.core.ext.initClose

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.getAppViewModel
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.databinding.ActivityUserBinding
import com.rennefen.digitalcarkey.viewmodel.request.RequestUserViewModel

import java.io.File

import kotlinx.android.synthetic.main.activity_user.*

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.CacheUtil

class UserActivity : BaseActivity<BaseViewModel, ActivityUserBinding>() {

    private val viewModelLazy by viewModels<RequestUserViewModel>()

    /**
     * Each holds the last value sent for change. The nickname and email observers apply these
     * fields, not data from the response, once the request succeeds, so a second edit sent before
     * the first answer arrives replaces the value that will be shown.
     */
    var nickname = ""
    var email = ""

    override fun layoutId(): Int {
        return R.layout.activity_user
    }

    override fun createObserver() {
        super.createObserver()
        // The avatar URL comes from the response data and falls back to an empty string when it is
        // absent. Nothing is saved or redrawn when no user info is held.
        getUserViewModel().avatarResult.observe(this) { resultState ->
            if (resultState.isSuccess) {
                val src = resultState.data?.avatar ?: ""

                getAppViewModel().userInfo.value?.let {
                    it.avatar = src
                    CacheUtil.setUser(it)
                    AppUtil.loadImage(
                        80f,
                        iv_icon,
                        R.drawable.def_avatar,
                        src
                    )
                }
            } else {
                // Error code 401 shows no toast, and every other failure shows its message.
                if (resultState.errCode != 401)
                    ToastUtils.showShort(resultState.errorMsg)
            }
        }
        // On success the nickname field, set in onActivityResult before the request, is copied
        // into the cached user and onto the row.
        getUserViewModel().nicknameResult.observe(this) {
            if (it.isSuccess) {
                getAppViewModel().userInfo.value?.let {
                    it.nickname = nickname
                    CacheUtil.setUser(it)
                    l_nickname.setDesc(nickname)
                }
            } else {
                if (it.errCode != 401)
                    ToastUtils.showShort(it.errorMsg)
            }
        }
        // Failures here go to handleError instead of the 401 check used for avatar and nickname.
        getUserViewModel().emailResult.observe(this) {
            if (it.isSuccess) {
                getAppViewModel().userInfo.value?.let {
                    it.email = email
                    CacheUtil.setUser(it)
                    l_email.setDesc(email)
                }
            } else {
                it.handleError()
            }
        }

        // Answers the getUserInfo call made at the end of initView. Only the email is taken from
        // the details and replaces the cached one, becoming an empty string when it is missing.
        getUserViewModel().userInfoDetail.observe(this) {
            if (it.isSuccess) {
                val email = it.data?.email ?: ""
                getAppViewModel().userInfo.value?.let {
                    it.email = email
                    CacheUtil.setUser(it)
                    l_email.setDesc(email)
                }
            } else {
                it.handleError()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolbar.initClose(getString(R.string.user_info)) {
            finish()
        }

        // Confirming clears the shared user info, sets the login state to false and relaunches the
        // app. Cancelling does nothing.
        btn_logout.setOnClickListener {
            this@UserActivity.showMessage(
                getString(R.string.logout_hint),
                btnRightText = getString(R.string.cancel),
                onConfirm = {
                    getAppViewModel().userInfo.value = null
                    getAppViewModel().loginState.value = false
                    AppUtils.relaunchApp()
                },
                onCancel = {
                }
            )
        }

        // The email row is not filled here. It is set once userInfoDetail answers.
        getAppViewModel().userInfo.value?.let {
            AppUtil.loadImage(
                80f,
                iv_icon,
                R.drawable.def_avatar,
                it.avatar
            )
            l_nickname.setDesc(it.nickname)
        }

        l_avatar.setOnClickListener {
            requestPermissions()
        }
        // InputActivity receives the edit type and the current row text, and its answer is handled
        // in onActivityResult.
        l_nickname.setOnClickListener {
            InputActivity.start(
                act = this@UserActivity,
                InputActivity.typeNickName,
                l_nickname.desc
            )
        }
        l_device.setOnClickListener {
            ActivityUtils.startActivity(LoginDeviceActivity::class.java)
        }
        l_email.setOnClickListener {
            InputActivity.start(
                act = this@UserActivity,
                InputActivity.typeEmail,
                l_email.desc
            )
        }
        l_account_safe.setOnClickListener {
            ActivityUtils.startActivity(AccountSafeActivity::class.java)
        }
        // Checking the switch stores sound type 1, and unchecking it stores 0.
        l_sound.setOnCheckedListener { _, isChecked ->
            if (isChecked) {
                CacheUtil.setSoundType(1)
            } else {
                CacheUtil.setSoundType(0)
            }
        }
        // The switch starts checked only when the cached sound type equals 1.
        l_sound.setSwitchNoEvent(CacheUtil.getSoundType() == 1)

        //获取用户信息,刷新邮箱
        getUserViewModel().getUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == InputActivity.requestCode) {
            //处理修改的业务数据
            val type = data?.getStringExtra(AppConfig.intentKey) ?: ""
            val result = data?.getStringExtra(AppConfig.intentKey2) ?: ""
            if (type == InputActivity.typeNickName) {
                nickname = result
                getUserViewModel().changeNickname(nickname)
            } else if (type == InputActivity.typeEmail) {
                email = result
                getUserViewModel().changeEmail(email)
            }
        }
    }

    fun getUserViewModel(): RequestUserViewModel {
        return viewModelLazy
    }

    //动态申请相机、读取存储权限
    fun requestPermissions() {
        // The gallery opens only when both camera and storage-read permissions are granted, and a
        // partial grant ends with no action. Denied permissions first get a reason dialog, then a
        // dialog pointing to the settings screen.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .onExplainRequestReason { scope: ExplainScope, deniedList: MutableList<String> ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.hint_permission_avatar),
                    getString(R.string.agree),
                    getString(R.string.refuse)
                )
            }
            .onForwardToSettings { scope: ForwardScope, deniedList: MutableList<String> ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.hint_permission_open),
                    getString(R.string.set)
                )
            }
            .request { allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String> ->
                if (allGranted) {
                    //用户允许，打开相册
                    openGallery()
                }
            }
    }

    /**
     * The picker starts with an empty preselection list.
     */
    fun openGallery() {
        PictureHelper.openGallery(
            this@UserActivity,
            ArrayList<LocalMedia>(),
            object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: List<LocalMedia?>?) {
                    // Only the first picked item is used. An empty path or a missing file falls
                    // through to the toast asking the user to select again, while starting an
                    // upload returns before that toast.
                    if (result != null && result.size > 0) {
                        val path = PictureHelper.getRealPath(result[0])
                        if (path.length > 0) {
                            val image = File(path)
                            if (image.exists()) {
                                //上传文件
                                getUserViewModel().uploadAvatar(image)
                                return
                            }
                        }
                    }
                    ToastUtils.showShort(getString(R.string.hint_select_again))
                }

                // Cancelling the picker leaves the avatar unchanged.
                override fun onCancel() {}
            })
    }
}
