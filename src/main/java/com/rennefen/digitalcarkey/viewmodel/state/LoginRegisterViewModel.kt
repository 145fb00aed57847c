/*
 * Holds the account, password, new password, verification code, mobile and wx fields as
 * StringObservableField instances that screens can observe and set. It has no logic of its own.
 */
package com.rennefen.digitalcarkey.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class LoginRegisterViewModel : BaseViewModel() {

    val account = StringObservableField()

    val password = StringObservableField()

    val newPassword = StringObservableField()

    val verifyCode = StringObservableField()

    val mobile = StringObservableField()

    val wxOpenId = StringObservableField()
    val wxUnionId = StringObservableField()
    val wxNickName = StringObservableField()
    val wxAvatar = StringObservableField()
}
