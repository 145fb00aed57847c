/*
 * Drives one screen that either registers a new account or resets a password; the intent's "type"
 * extra picks the mode, and CacheUtil.area picks whether the account is a phone number (0) or an
 * email. initView sets the title, picks a CODE_TYPE for the CodeView and wires its send listener
 * to requestVerifyCode, which starts the countdown and asks codeViewModel for a captcha. A
 * successful captcha stores its smsId in CacheUtil, and onSubmitClick requires that value before
 * it calls userViewModel. The observers set up in createObserver react to the register and reset
 * results, posting an auto-login event and closing the screen on success.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import com.rennefen.digitalcarkey.app.network.api.result.ApiResult
import velveza.app.core.ext.ToolbarHelper
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.getEventViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.weight.AutoClearEditText
import com.rennefen.digitalcarkey.app.weight.CodeView
import com.rennefen.digitalcarkey.data.model.bean.AutoLoginBean
import com.rennefen.digitalcarkey.data.model.enums.CODE_TYPE
import com.rennefen.digitalcarkey.databinding.FragmentRegistOrForgetBinding
import com.rennefen.digitalcarkey.viewmodel.request.RequestCodeViewModel
import com.rennefen.digitalcarkey.viewmodel.request.RequestUserViewModel
import com.rennefen.digitalcarkey.viewmodel.state.LoginRegisterViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.isNotPassword
import me.hgj.jetpackmvvm.ext.util.isNotPhone
import me.hgj.jetpackmvvm.util.get
import unnamed.CacheUtil

class RegistOrForgetActivity : BaseActivity<LoginRegisterViewModel, FragmentRegistOrForgetBinding>() {

    /**
     * Defaults to true and is overwritten in initView from the intent; it decides the title, the
     * code type and which submit call is made.
     */
    private var isRegister = true

    private val userViewModel: RequestUserViewModel by viewModels()
    private val codeViewModel: RequestCodeViewModel by viewModels()

    /**
     * Null results are ignored; on success the account and new password are posted as an
     * AutoLoginBean on the shared event view model before the screen closes, otherwise the error
     * message is shown.
     */
    private fun onUserUpdateResult(result: ApiResult<*>?) {
        result?.also { item ->
            if (item.isSuccess()) {
                getEventViewModel().autoLoginEvent
                    .value = AutoLoginBean(mViewModel.account.get(), mViewModel.newPassword.get())
                finish()
            } else {
                showMessage(this, item.errorMsg)
            }
        }
    }

    /**
     * Same handling as onUserUpdateResult, applied to the register result.
     */
    private fun onLoginResult(result: ApiResult<*>?) {
        result?.also { item ->
            if (item.isSuccess()) {
                getEventViewModel().autoLoginEvent
                    .value = AutoLoginBean(mViewModel.account.get(), mViewModel.newPassword.get())
                finish()
            } else {
                showMessage(this, item.errorMsg)
            }
        }
    }

    /**
     * The countdown starts before the request; if the request fails, the captchaResult observer in
     * initView resets the CodeView. The Int from the listener is sent to sendCaptcha as a string.
     */
    private fun requestVerifyCode(activity: RegistOrForgetActivity, type: CODE_TYPE, phone: String, text: String, i: Int) {
        activity.findViewById<CodeView>(R.id.code_msg).startCountdown()
        codeViewModel.sendCaptcha(phone, i.toString(), type)
    }

    /**
     * Each branch checks its fields in order and stops at the first failure with a single hint, so
     * at most one message or one request results per click. An empty smsId means no captcha
     * request has succeeded yet.
     */
    private fun onSubmitClick(activity: RegistOrForgetActivity,view: View) {

        val smsId = CacheUtil.smsId
        val et_account = findViewById<AutoClearEditText>(R.id.et_account).text.toString()
        val et_code = findViewById<AutoClearEditText>(R.id.et_code).text.toString()
        val et_password = findViewById<AutoClearEditText>(R.id.et_password).text.toString()
        val region = CacheUtil.area

        // Area 0 is the phone-number mode, matching the type choice in initView.
        if (region == 0) {
            if (et_account.isNotPhone()) {
                showMessage(activity, getString(com.rennefen.digitalcarkey.kte.R.string.hint_input_account))
            } else if (et_code.isEmpty()) {
                showMessage(activity, getString(com.rennefen.digitalcarkey.kte.R.string.hint_input_code))
            } else if (smsId.isEmpty()) {
                showMessage(activity, getString(com.rennefen.digitalcarkey.kte.R.string.hint_get_code))
            } else if (et_password.isNotPassword()) {
                showMessage(activity, getString(com.rennefen.digitalcarkey.kte.R.string.hint_input_effective_pwd))
            } else if (isRegister) {
                // The phone branch validates the text read above but submits the values held in
                // mViewModel's observable fields.
                userViewModel.register(
                    mViewModel.account.get(),
                    mViewModel.verifyCode.get(),
                    mViewModel.newPassword.get()
                )
            } else {
                userViewModel.resetPassword(
                    mViewModel.account.get(),
                    mViewModel.verifyCode.get(),
                    mViewModel.newPassword.get()
                )
            }
        } else {
            if (et_account.isEmpty()) {
                showMessage(this, getString(com.rennefen.digitalcarkey.kte.R.string.hint_input_email))
            } else if (et_code.isEmpty()) {
                showMessage(this, getString(com.rennefen.digitalcarkey.kte.R.string.hint_input_code))
            } else if (smsId.isEmpty()) {
                showMessage(this, getString(com.rennefen.digitalcarkey.kte.R.string.hint_get_code))
            } else if (et_password.isNotPassword()) {
                showMessage(this, getString(com.rennefen.digitalcarkey.kte.R.string.hint_input_effective_pwd))
            } else if (isRegister) {
                // The email branch submits the raw field text; registerByEmail takes the password
                // before the code, while resetPassword takes the code before the password.
                userViewModel.registerByEmail(et_account, et_password, et_code)
            } else {
                userViewModel.resetPassword(et_account, et_code, et_password)
            }
        }
    }

    /**
     * Reset results go to onUserUpdateResult and register results go to onLoginResult.
     */
    override fun createObserver() {
        userViewModel.resetPasswordResult.observe(this) {
            onUserUpdateResult(it)
        }
        userViewModel.registerResult.observe(this) {
            onLoginResult(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // With no "type" extra the default "register" gives true; any other value, for example
        // "forget", gives false and the reset mode.
        isRegister = intent.get("type", "register") == "register"
        val title = getString(
            if (isRegister)
                com.rennefen.digitalcarkey.kte.R.string.regist
            else
                com.rennefen.digitalcarkey.kte.R.string.find_pwd
        )
        ToolbarHelper.initClose(findViewById(R.id.toolbar), title) { finish() }

        // Prefills the account from the "phone" extra, or an empty string if it is absent.
        mViewModel.account.set(intent.get("phone", ""))

        // Area 0 maps register to SMS and reset to USER; any other area turns the account field
        // into plain text with an email hint and uses EMAIL_ALL or EMAIL_USER.
        val type = if (CacheUtil.area == 0) { //手机号
            if (isRegister) CODE_TYPE.SMS else CODE_TYPE.USER
        } else { //邮箱
            if (isRegister) {
                findViewById<AutoClearEditText>(R.id.et_account).inputType = InputType.TYPE_CLASS_TEXT
                findViewById<AutoClearEditText>(R.id.et_account).hint = getString(com.rennefen.digitalcarkey.kte.R.string.hint_input_email)
                CODE_TYPE.EMAIL_ALL
            } else {
                findViewById<AutoClearEditText>(R.id.et_account).inputType = InputType.TYPE_CLASS_TEXT
                findViewById<AutoClearEditText>(R.id.et_account).hint = getString(com.rennefen.digitalcarkey.kte.R.string.hint_input_account_email)
                CODE_TYPE.EMAIL_USER
            }
        }

        // The CodeView receives the chosen type and the account field.
        findViewById<CodeView>(R.id.code_msg).setType(type,null,findViewById(R.id.et_account))
        codeViewModel.captchaResult.observe(this) { resultState ->
            parseState(resultState, {
                // Only the first item's smsId is kept; onSubmitClick reads it back from CacheUtil.
                CacheUtil.smsId = it[0].smsId
            }, {
                showMessage(this, it.errorMsg)
                // Resetting the CodeView lets the user request a code again after a failure.
                findViewById<CodeView>(R.id.code_msg).reset()
            })
        }

        findViewById<CodeView>(R.id.code_msg).setSendCodeListener { codeType, phone, text, i ->
            requestVerifyCode(this, codeType, phone, text, i)
        }

        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            onSubmitClick(this,it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips release if the view is not found.
        findViewById<CodeView>(R.id.code_msg)?.release()
    }

    override fun layoutId(): Int = com.rennefen.digitalcarkey.kte.R.layout.fragment_regist_or_forget

}
