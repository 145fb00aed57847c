/*
 * Account security screen whose one action is deleting the account. Tapping the delete label opens
 * a confirmation dialog. Choosing OK calls deleteAccount, which passes the signed-in user's mobile
 * number to carViewModel.quit. createObserver watches quitState: on success it shows a toast and
 * sets the app-wide loginState to false. The activity's own view model is a plain BaseViewModel,
 * so all of this work goes through carViewModel instead.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.getAppViewModel
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.databinding.ActivityAccountSafeBinding
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import velveza.app.core.ext.initClose
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AccountSafeActivity : BaseActivity<BaseViewModel, ActivityAccountSafeBinding>() {

    /**
     * carViewModel is scoped to this activity through viewModels and is separate from mViewModel.
     */
    private val carViewModel by viewModels<RequestCarViewModel>()

    override fun layoutId() = R.layout.activity_account_safe

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar).initClose(
            getString(R.string.account_safe)
        ) {
            finish()
        }

        findViewById<Label51>(R.id.l_delete_user).setOnClickListener {view ->
            AlertDialog.Builder(this)
                .setTitle(R.string.alert)
                .setPositiveButton(R.string.ok) { d, i ->
                    deleteAccount()
                }
                .setNegativeButton(
                    getString(R.string.cancel)
                ) { d, i -> d.dismiss() }
                .setMessage(getString(R.string.hint_delete_account))
                .create().show()
        }
    }

    /**
     * If no user info is loaded, nothing is sent and the user gets no feedback.
     */
    fun deleteAccount() {
        getAppViewModel().userInfo.value?.let {
            carViewModel.quit(it.mobile)
        }
    }

    override fun createObserver() {
        super.createObserver()
        carViewModel.quitState.observe(this){
            // Null values are ignored.
            if (it != null) {
                if (it.isSuccess()) {
                    ToastUtils.showShort(R.string.operate_success)
                    // The shared app view model's loginState is changed, so any observers of it
                    // react to the logout.
                    getAppViewModel().loginState.value = false
                } else if(it.errCode != 401) {
                    ToastUtils.showShort(it.errorMsg)
                }
            }
        }
    }
}
