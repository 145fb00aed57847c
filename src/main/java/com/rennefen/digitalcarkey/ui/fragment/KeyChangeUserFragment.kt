/*
 * Lets the user move this car key to another account, and only after the current password has been
 * verified. Tapping confirm checks that the phone and password fields are not empty, then calls
 * verifyPassword. When the verify result succeeds, the first observer calls changeUser for the
 * current car. When changeUser succeeds, the second observer raises the shared keyChanged event,
 * reloads the key list and closes the activity once the message callback runs. Any failure result
 * only shows its errorMsg.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.databinding.FragmentChangeUserBinding
import com.rennefen.digitalcarkey.kte.R as KteR
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import velveza.app.core.ext.initClose
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * @brief 修改绑定用户
 */
class KeyChangeUserFragment: BaseFragment<BaseViewModel, FragmentChangeUserBinding>() {
    /**
     * Every request in this screen goes through this fragment-scoped RequestCarViewModel, not
     * through the generic BaseViewModel type of the base class.
     */
    private val viewModel by viewModels<RequestCarViewModel>()

    override fun layoutId(): Int {
        return KteR.layout.fragment_change_user
    }

    override fun createObserver() {
        viewModel.verifyPasswordState.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result.isSuccess()) {
                    val keyInfo = appViewModel.currentCar.value
                    // If no car is selected, a successful verification ends here with no request
                    // and no message.
                    if (keyInfo != null) {
                        // The account is read again from the field at this point, so text edited
                        // after tapping confirm is what gets sent.
                        val account = requireView().findViewById<EditText>(R.id.et_phone).text.toString().trim()
                        viewModel.changeUser(keyInfo.carId, account)
                    }
                } else {
                    showMessage(result.errorMsg)
                }
            }
        }

        viewModel.changeUserState.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result.isSuccess()) {
                    // Setting the shared event lets other observers of keyChanged know the binding
                    // has changed.
                    eventViewModel.keyChanged.value = true
                    viewModel.getKeyList(false)
                    // The activity is finished only from the message callback, so the success text
                    // is shown first.
                    showMessage(getString(KteR.string.change_success), callback = {
                        (context as? Activity)?.finish()
                    })
                } else {
                    showMessage(result.errorMsg)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.initClose(getString(KteR.string.change_key)) {
            (context as? Activity)?.finish()
        }
        addLoadingObserve(viewModel)
        requireView().findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            val phone = requireView().findViewById<EditText>(R.id.et_phone).text.toString().trim()
            // Unlike the phone, the password is not trimmed, so leading or trailing spaces stay
            // part of it.
            val pwd = requireView().findViewById<EditText>(R.id.et_pwd).text.toString()
            // Only emptiness is checked here; the server result decides whether the values are
            // accepted.
            if (phone.isEmpty()) {
                ToastUtils.showShort(KteR.string.hint_input_account)
                return@setOnClickListener
            }
            if (pwd.isEmpty()) {
                ToastUtils.showShort(KteR.string.hint_input_password)
                return@setOnClickListener
            }
            viewModel.verifyPassword(pwd)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
