/*
 * Maps a login AppException to a UI reaction: code 103012 opens the bind dialog, 103010 opens the
 * device-verification dialog, and any other code shows the exception's message.
 */
package com.rennefen.digitalcarkey.ui.fragment

import com.rennefen.digitalcarkey.app.ext.showMessage
import me.hgj.jetpackmvvm.network.AppException

internal class LoginFragmentShowLoginError(
    private val fragment: LoginFragment
) : Function1<AppException, Unit> {
    public override fun invoke(it: AppException): Unit {
        when (it.errCode) {
            103012 -> fragment.showBindDialog()
            103010 -> fragment.showVerifyDeviceDialog()
            else -> fragment.showMessage(it.errorMsg)
        }
    }
}
