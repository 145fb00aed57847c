/*
 * Adapts a fragment into a callback that shows an AppException's error message through the
 * fragment's message display.
 */
package com.rennefen.digitalcarkey.ui.fragment

import com.rennefen.digitalcarkey.app.ext.showMessage
import me.hgj.jetpackmvvm.network.AppException

internal class LoginFragmentShowCaptchaError(
    private val fragment: LoginFragment
) : Function1<AppException, Unit> {
    public override fun invoke(it: AppException): Unit {
        fragment.showMessage(it.errorMsg)
    }
}
