/*
 * When invoked, clears the shared app view model's user info, sets its login state to false, then
 * relaunches the app.
 */
package com.rennefen.digitalcarkey.ui.fragment

import com.blankj.utilcode.util.AppUtils
import com.rennefen.digitalcarkey.app.appViewModel

object KeyListFragmentLogout : () -> Unit {
    override fun invoke() {
        appViewModel.userInfo.value = null
        appViewModel.loginState.value = false
        AppUtils.relaunchApp()
    }
}
