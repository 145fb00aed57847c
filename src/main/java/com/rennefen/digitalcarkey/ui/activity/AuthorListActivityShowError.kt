/*
 * Wraps error display as a one-argument function that shows an AppException's errorMsg through
 * AuthorListActivity's showMessage helper.
 */
package com.rennefen.digitalcarkey.ui.activity

import com.rennefen.digitalcarkey.app.ext.showMessage
import me.hgj.jetpackmvvm.network.AppException

class AuthorListActivityShowError(private val activity: AuthorListActivity) :
    Function1<AppException, Unit> {
    override fun invoke(it: AppException) {
        activity.showMessage(
            it.errorMsg
        )
    }

}
