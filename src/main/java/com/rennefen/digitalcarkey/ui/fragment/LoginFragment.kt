/*
 * Runs the login screen: account and password live in the bound LoginRegisterViewModel fields, are
 * checked locally, and are sent through RequestUserViewModel, whose LiveData results come back to
 * the observers registered in createObserver. A successful login caches the token and user,
 * optionally saves the password, flags the app-wide login state and swaps the host activity for
 * the flavor's launch screen. Some error codes open the device verification dialog or the binding
 * dialog instead. Those dialogs request captchas through RequestCodeViewModel, whose result caches
 * the smsId that the bind step later needs. The agreement and remember-password toggles keep the
 * TextView selected state and CacheUtil in step, and the cached agreement flag must be set before
 * a login request is sent.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.R as AppR
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.getAppViewModel
import com.rennefen.digitalcarkey.app.getEventViewModel
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.CodeView
import com.rennefen.digitalcarkey.app.weight.InputDialog
import com.rennefen.digitalcarkey.data.model.bean.UserInfo
import com.rennefen.digitalcarkey.databinding.FragmentLoginBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.activity.ChangeServerActivity
import com.rennefen.digitalcarkey.ui.activity.HtmlActivity
import com.rennefen.digitalcarkey.ui.activity.RegistOrForgetActivity
import com.rennefen.digitalcarkey.viewmodel.request.RequestCodeViewModel
import com.rennefen.digitalcarkey.viewmodel.request.RequestUserViewModel
import com.rennefen.digitalcarkey.viewmodel.state.LoginRegisterViewModel
import velveza.app.core.AppFlavor
import velveza.app.core.util.InputValidator
import kotlinx.android.synthetic.main.fragment_login.*
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.textStringTrim
import me.hgj.jetpackmvvm.util.startActivity
import unnamed.CacheUtil

/**
 * The type arguments make mViewModel a LoginRegisterViewModel holding the form fields and
 * mDatabind the binding for fragment_login.
 */
@Suppress("DEPRECATION")
class LoginFragment :
    BaseFragment<LoginRegisterViewModel, FragmentLoginBinding>() {


    /**
     * Both request view models are scoped to this fragment through viewModels(), so their results
     * reach only the observers registered here; initView hooks their loading state to the base
     * class.
     */
    private val userViewModel: RequestUserViewModel by viewModels()
    private val codeViewModel: RequestCodeViewModel by viewModels()

    /**
     * Dialogs are kept in fields so result observers and onDetach can dismiss them; bindDialog is
     * built once and reused, while verifyDeviceDialog is replaced on every showVerifyDeviceDialog
     * call.
     */
    private var bindDialog: InputDialog? = null
    private var resetPwdDialog: InputDialog? = null
    private var verifyDeviceDialog: InputDialog? = null

    /**
     * Binds the form view model, restores both toggles from CacheUtil and wires every click;
     * setupProtocolText runs after the click listener is set and replaces tv_protocol's text with
     * clickable spans.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = this.mViewModel
        addLoadingObserve(userViewModel)
        addLoadingObserve(codeViewModel)
        tv_protocol.setOnClickListener {
            toggleProtocolCheck()
        }
        tv_protocol.isSelected = CacheUtil.isCheckAgreement()
        setupProtocolText()

        btn_login.setOnClickListener {
            attemptLogin()
        }
        tv_regist.setOnClickListener {
            startRegisterActivity()
        }
        tv_forget.setOnClickListener {
            startForgetActivity()
        }
        tv_remember.setOnClickListener {
            toggleRememberPwd()
        }
        // 点击检测服务器地址
        iv_server.setOnClickListener {
            ChangeServerActivity.start()
        }
        tv_remember.isSelected = CacheUtil.getRememberPwd()

        updateAccountHint()

        // The password is prefilled only when the app view model already holds a user with a
        // non-null mobile and remember-password is on; the stored password is looked up by that
        // mobile.
        getAppViewModel().userInfo.value?.let {
            val mobile = it.mobile
            if (mobile != null && CacheUtil.getRememberPwd()) {
                CacheUtil.getUserPwd(mobile).also { pwd ->
                    mViewModel.password.set(pwd)
                }
            }
        }

        iv_watch.setOnClickListener {
            AppUtil.openUrl("https://wa.me/+447700900123?text=Hi Example Drive APP")
        }
    }

    /**
     * Checks run in order and only the first failure is shown: empty account, then empty password,
     * then the cached agreement flag rather than the view state; the login result arrives in the
     * userInfoList observer.
     */
    private fun attemptLogin() {
        when {
            mViewModel.account.get()
                .isEmpty() -> showMessage(getString(R.string.hint_input_account))
            mViewModel.password.get()
                .isEmpty() -> showMessage(getString(R.string.hint_input_password))
            !CacheUtil.isCheckAgreement() -> showMessage(getString(R.string.hint_agree_protocol))
            else -> userViewModel.loginByAccount(
                mViewModel.account.get(), mViewModel.password.get()
            )
        }
    }

    /**
     * Passes the current account as the "phone" extra so the forgot-password flow can start from
     * what the user already typed.
     */
    private fun startForgetActivity() {
        // 打开忘记密码界面
        startActivity<RegistOrForgetActivity>(
            Pair("type", "forget"), Pair(
                "phone", mViewModel.account.get()
            )
        )
    }

    /**
     * Uses the same activity as the forgot flow, told apart only by the "type" extra.
     */
    private fun startRegisterActivity() {
        // 打开注册界面
        startActivity<RegistOrForgetActivity>(
            Pair("type", "register"), Pair(
                "phone", mViewModel.account.get()
            )
        )
    }

    /**
     * The selected state acts as the checkbox and is saved right away, so handleLoginSuccess and
     * the next initView read the current choice.
     */
    private fun toggleRememberPwd() {
        tv_remember.isSelected = !tv_remember.isSelected
        CacheUtil.setRememberPwd(tv_remember.isSelected)

    }

    /**
     * Also called from both protocol link spans, so tapping a link flips the agreement as well as
     * opening the page.
     */
    private fun toggleProtocolCheck() {
        tv_protocol.isSelected = !tv_protocol.isSelected
        CacheUtil.checkAgreement(tv_protocol.isSelected)
    }

    /**
     * Span ranges are found with indexOf on the joined text. For example, with textFirst "Read "
     * and textUser "Terms", the user span covers 5 to 10, and the privacy text starts after " AND
     * " at index 15. If textUser also appeared inside textFirst, indexOf would place the span on
     * that first match.
     */
    private fun setupProtocolText() {
        val textFirst = getString(R.string.protocol_read)
        val textUser = getString(R.string.protocol_user)
        val textStatementOf = getString(R.string.protocol_privacy)
        val protocolText = "$textFirst$textUser AND $textStatementOf"
        val spanString = SpannableString(protocolText)

        // Opens HtmlActivity with the user-agreement title and the backup policy URL passed as
        // "title" and "url" extras.
        val userClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                toggleProtocolCheck()
                val intent = Intent(activity, HtmlActivity::class.java)
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.protocol_user))
                bundle.putString("url", AppConfig.privacyPolicyUrlBackup)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // Removing the underline leaves the ForegroundColorSpan as the only visual marker of
            // the link.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        // Same as userClick, but passes the privacy title and the primary policy URL.
        val statementOfClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                toggleProtocolCheck()
                val intent = Intent(activity, HtmlActivity::class.java)
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.protocol_privacy))
                bundle.putString("url", AppConfig.privacyPolicyUrl)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        // Spans and the movement method are applied only while an activity is attached, because
        // the color lookup needs a context; otherwise tv_protocol keeps its plain text.
        activity?.let {
            val userColor =
                ForegroundColorSpan(ContextCompat.getColor(it, R.color.login_protocol_color))
            val statementColor =
                ForegroundColorSpan(ContextCompat.getColor(it, R.color.login_protocol_color))
            val userIndex = protocolText.indexOf(textUser)
            val userEnd = userIndex + textUser.length
            val statementIndex = protocolText.indexOf(textStatementOf)
            val statementEnd = statementIndex + textStatementOf.length
            spanString.setSpan(userClick, userIndex, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(userColor, userIndex, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(
                statementOfClick,
                statementIndex,
                statementEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanString.setSpan(
                statementColor,
                statementIndex,
                statementEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links
            // would be colored but inert.
            tv_protocol.movementMethod = LinkMovementMethod.getInstance()
            tv_protocol.text = spanString
        }
    }

    /**
     * The token is cached before anything else. loginState is posted asynchronously, while
     * userInfo is set synchronously. The saved password is read from the visible fields, passed as
     * password first and account second, and is kept only when remember-password is on. The host
     * activity is then replaced by the flavor launch intent with a fade transition.
     */
    fun handleLoginSuccess(info: UserInfo) {
        CacheUtil.setToken(info.token_type, info.access_token)
        getAppViewModel().loginState.postValue(true)
        CacheUtil.setIsLogin(true)
        if (CacheUtil.getRememberPwd()) {
            CacheUtil.setUserPwd(et_password.text.toString(), et_account.text.toString())
        }
        getAppViewModel().userInfo.value = info
        CacheUtil.setUser(info)
        activity?.apply {
            this@LoginFragment.startActivity(AppFlavor.createLaunchIntent())
            finish()
            //淡出
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Re-applied on every resume so that a domain or area change made while the fragment was
     * hidden shows up in the account field.
     */
    override fun onResume() {
        super.onResume()
        updateAccountHint()
    }

    /**
     * applyGlobalDomain runs first. An area of 0 gives a phone keypad and the account hint; any
     * other value gives free text with the email hint.
     */
    private fun updateAccountHint() {
        AppConfig.applyGlobalDomain()
        if (CacheUtil.getArea() == 0) {
            et_account.inputType = InputType.TYPE_CLASS_PHONE
            et_account.hint = getString(R.string.hint_input_account)
        } else {
            et_account.inputType = InputType.TYPE_CLASS_TEXT
            et_account.hint = getString(R.string.hint_input_account_email)
        }
    }

    /**
     * Captures the trimmed account at the moment the dialog opens, so later edits to the field do
     * not affect the code request or the verification.
     */
    fun showVerifyDeviceDialog() {
        val account = et_account.text.toString().trim()
        context?.let {
            verifyDeviceDialog = InputDialog(it).apply {
                // Both code views start counting down whichever one sent the request, and the code
                // length is passed as a string; the returned smsId is cached by the captchaResult
                // observer.
                setVerifyDeviceStyle(account) { codeType, phone, _, length ->

                    root.findViewById<CodeView>(AppR.id.code_msg).startCountdown() //开始倒计时
                    root.findViewById<CodeView>(AppR.id.code_phone).startCountdown() //开始倒计时
                    codeViewModel.sendCaptcha(
                        phone, length.toString(), codeType
                    )
                }
                // An empty code only shows a toast and leaves the dialog open; otherwise the
                // verification result is handled in createObserver, which retries the login.
                setConfirmClicklistener {
                    val code = inputCode
                    if (code.isEmpty()) {
                        ToastUtils.showShort(R.string.hint_input_code)
                        return@setConfirmClicklistener
                    }
                    userViewModel.verifyLoginDevice(code, account)
                }
            }
            verifyDeviceDialog?.show()
        }
    }

    /**
     * The dialog is built only on the first call; later calls just show the existing instance with
     * whatever it still contains.
     */
    fun showBindDialog() {
        // 登录弹窗布局实例化
        context?.let { context ->
            if (bindDialog == null) {
                bindDialog = InputDialog(context).setBindWxType(
                    getString(R.string.hint_bind_mobile), //手机绑定按钮文字
                    getString(R.string.hint_bind_login), // 微信登录文字
                    getString(R.string.hint_input_account) // 手机号/邮箱
                ).apply {
                    // Both send listeners start both countdowns, so neither code view can request
                    // another captcha while one is pending.
                    codeMsg?.setSendCodeListener { codeType, phone, _, length ->

                        codeMsg?.startCountdown() //开始倒计时
                        codePhone?.startCountdown() //开始倒计时
                        codeViewModel.sendCaptcha(
                            phone, length.toString(), codeType
                        )
                    }
                    codePhone?.setSendCodeListener { codeType, phone, _, length ->
                        codeMsg?.startCountdown() //开始倒计时
                        codePhone?.startCountdown() //开始倒计时
                        codeViewModel.sendCaptcha(
                            phone, length.toString(), codeType
                        )
                    }
                    // Checks run in order: the account format, then the code format, then an smsId
                    // cached from an earlier captcha response. Only when all pass is the binding
                    // sent along with the wx fields held in the form view model.
                    root.findViewById<TextView>(AppR.id.tv_confirm).setOnClickListener {
                        val phone = root.findViewById<EditText>(AppR.id.et_input_phone).textStringTrim()
                        val code = root.findViewById<EditText>(AppR.id.et_verify_code).textStringTrim()
                        val smsId = CacheUtil.getSmsId()
                        when {
                            !InputValidator.isValidAccount(phone) -> {
                                showMessage(getString(R.string.hint_input_account))
                            }
                            !InputValidator.isValidCode(code) -> {
                                showMessage(getString(R.string.hint_input_code))
                            }
                            smsId.isEmpty() -> {
                                showMessage(getString(R.string.hint_get_code))
                            }
                            else -> {
                                userViewModel.bindWx(
                                    phone,
                                    code,
                                    smsId,
                                    mViewModel.wxOpenId.get(),
                                    mViewModel.wxUnionId.get(),
                                    mViewModel.wxNickName.get(),
                                    mViewModel.wxAvatar.get(),
                                )
                            }
                        }
                    }
                }
            }
            bindDialog?.show() // 展示登录弹窗
        }
    }

    override fun createObserver() {
        // Only the first element's smsId is cached; the bind confirm step refuses to proceed while
        // it is empty.
        codeViewModel.captchaResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { response ->
                CacheUtil.setSmsId(response[0].smsId.toString())
            }, {
                showMessage(it.errorMsg)
            })
        }
        // The dialog is closed whatever the outcome. On success the same account and password are
        // submitted again through attemptLogin.
        userViewModel.verifyLoginDeviceResult.observe(viewLifecycleOwner) { result ->
            verifyDeviceDialog?.dismiss()
            if (result.isSuccess()) {
                attemptLogin()
            } else {
                showMessage(result.errorMsg, getString(R.string.alert), getString(R.string.confirm), {})
            }
        }

        // On success, both parameter results put the returned "mobile" into the account field and
        // clear the password so the user signs in again.
        userViewModel.deviceParamsResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                resetPwdDialog?.dismiss()
                val data = result.data as HashMap<*, *>?
                val name = data?.get("mobile") as String?
                et_account.setText(name)
                et_password.setText("")
                ToastUtils.showShort(R.string.operate_success)
            } else {
                ToastUtils.showShort(result.errorMsg)
            }
        }
        userViewModel.accountParamsResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                resetPwdDialog?.dismiss()
                val data = result.data as HashMap<*, *>?
                val name = data?.get("mobile") as String?
                et_account.setText(name)
                et_password.setText("")
                ToastUtils.showShort(R.string.operate_success)
            } else {
                ToastUtils.showShort(result.errorMsg)
            }
        }

        // Success takes the first user in the list. Error code "5002" opens device verification,
        // "120200" opens the binding dialog, and any other error shows its message or a generic
        // one when that message is empty.
        userViewModel.userInfoList.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { user ->
                dismissLoading()
                handleLoginSuccess(user[0])
            }, { e ->
                dismissLoading()

                if (e.code == "5002") {
                    showVerifyDeviceDialog()
                } else if (e.code == "120200") {
                    showBindDialog()
                } else {
                    val message =
                        if (e.errorMsg.isNullOrEmpty()) getString(R.string.error_app_message) else e.errorMsg
                    showMessage(message)
                }
            })
        }
        // Fills both fields and forces the agreement on in the view and in the cache, so the
        // agreement check in attemptLogin passes for this automatic login.
        getEventViewModel().autoLoginEvent.observe(this) { bean ->
            mViewModel.account.set(bean.mobile)
            mViewModel.password.set(bean.pwd)
            tv_protocol.isSelected = true
            CacheUtil.checkAgreement(true)
            attemptLogin()
        }
    }

    /**
     * Dismisses the open dialogs so none of them outlives the fragment's attachment to its
     * activity.
     */
    override fun onDetach() {
        super.onDetach()
        bindDialog?.apply {
            dismiss()
        }
        verifyDeviceDialog?.dismiss()
    }

    override fun layoutId(): Int = R.layout.fragment_login
}
