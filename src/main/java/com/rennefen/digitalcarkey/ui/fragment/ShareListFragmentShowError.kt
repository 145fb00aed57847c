/*
 * Shows the AppException's error message on the given ShareListFragment, whatever its error code.
 */
package com.rennefen.digitalcarkey.ui.fragment

import com.rennefen.digitalcarkey.app.ext.showMessage

import me.hgj.jetpackmvvm.network.AppException

class ShareListFragmentShowError(private val fragment: ShareListFragment) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        fragment.showMessage(it.errorMsg)
    }
}
