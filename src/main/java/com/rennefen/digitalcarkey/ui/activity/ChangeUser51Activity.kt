/*
 * Transfers the current car to another account in two requests. The confirm button checks that the
 * account and password fields are filled and asks requestViewModel to verify the password. The
 * verifyPasswordState observer then sends changeUser for the current car, and the changeUserState
 * observer reports the outcome. A failed step shows its errorMsg and stops the chain, so
 * changeUser is never sent after a rejected password.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.rennefen.digitalcarkey.app.network.api.result.ApiResult
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.databinding.ActivityChangeUser51Binding
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import velveza.app.core.ext.initClose
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ChangeUser51Activity : BaseActivity<BaseViewModel, ActivityChangeUser51Binding>() {

    val requestViewModel: RequestCarViewModel by viewModels()

    // Password verified: transfer the current car to the entered account.
    private fun handleSendCodeResult(it: ApiResult<*>?) {
        it?.let {
            if (it.isSuccess()) {
                // If there is no current car, the chain stops here after a successful password
                // check, without any message to the user.
                val car = appViewModel.currentCar.value ?: return
                // The phone is read again when the verification result arrives, not at click time,
                // so an edit made while waiting changes the target account.
                val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
                requestViewModel.changeUser(car.carId, phone)
            } else {
                showMessage(it.errorMsg)
            }
        }
    }

    private fun handleChangeResult(it: ApiResult<*>?) {
        it?.let {
            if (it.isSuccess()) {
                // This is set as soon as the transfer succeeds, whether or not the user later
                // dismisses the success dialog below.
                eventViewModel.keyChanged.value = true
                requestViewModel.getKeyList(false)
                val str = getString(com.rennefen.digitalcarkey.kte.R.string.change_success)
                showMessage(str, positiveAction = { finish() })
            } else {
                showMessage(it.errorMsg)
            }
        }
    }

    private fun onConfirmClick(v: View) {
        val account = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        // Unlike the account, the password is not trimmed, so a password of only spaces passes the
        // empty check and is sent as typed.
        val password = findViewById<EditText>(R.id.et_pwd).text.toString()
        if (account.isEmpty()) {
            ToastUtils.showShort(com.rennefen.digitalcarkey.kte.R.string.hint_input_account)
            return
        }
        if (password.isEmpty()) {
            ToastUtils.showShort(com.rennefen.digitalcarkey.kte.R.string.hint_input_password)
            return
        }
        requestViewModel.verifyPassword(password)
    }

    override fun createObserver() {
        requestViewModel.verifyPasswordState.observe(this) {
            handleSendCodeResult(it)
        }

        requestViewModel.changeUserState.observe(this) {
            handleChangeResult(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val title = getString(com.rennefen.digitalcarkey.kte.R.string.car_trans)
        findViewById<Toolbar>(R.id.toolbar).initClose(title) { finish() }
        addLoadingObserve(requestViewModel)

        findViewById<Button>(R.id.btn_confirm).setOnClickListener { onConfirmClick(it) }
    }

    override fun layoutId(): Int = com.rennefen.digitalcarkey.kte.R.layout.activity_change_user_51
}
