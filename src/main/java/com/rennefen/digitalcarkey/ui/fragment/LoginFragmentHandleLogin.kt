/*
 * Reacts to a login result by reading its first UserInfo and filling a missing mobile from the
 * view model's mobile field. It then dispatches on actionType: 0 calls handleLoginSuccess, 1 and 2
 * show an unsupported-type message, and any other value shows an abort message.
 */
package com.rennefen.digitalcarkey.ui.fragment

import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.data.model.bean.UserInfo
import com.rennefen.digitalcarkey.kte.R as KteR

internal class LoginFragmentHandleLogin(
    private val fragment: LoginFragment
) : Function1<List<UserInfo>, Unit> {
    public override fun invoke(it: List<UserInfo>): Unit {
        // Only the first entry is read, and an empty list throws IndexOutOfBoundsException.
        val info: UserInfo = it[0]
        if (info.mobile.isNullOrEmpty()) {
            info.mobile = fragment.mViewModel.mobile.get()
        }
        val actionType: Int = info.actionType
        when (actionType) {
            0 -> fragment.handleLoginSuccess(info)
            1 -> fragment.showMessage(fragment.getString(KteR.string.login_type_un_support) + "(1)")

            2 -> fragment.showMessage(fragment.getString(KteR.string.login_type_un_support) + "(2)")
            else -> fragment.showMessage(fragment.getString(KteR.string.login_abort) + ":" + info.actionType)
        }
    }
}
