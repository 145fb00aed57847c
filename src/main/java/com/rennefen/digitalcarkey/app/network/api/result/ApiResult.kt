/*
 * Holds one request outcome: a success flag, optional data, and an error message and code for
 * display.
 */
package com.rennefen.digitalcarkey.app.network.api.result

import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.app.ext.showMessage

class ApiResult<out T>(val isSuccess: Boolean, val data: T?, val errorMsg: String = "", val errCode: Int = 0) {
    @JvmName("isSuccessFun")
    fun isSuccess() = isSuccess

    // 401 is handled globally (relogin)
    fun handleError() {
        // With no top activity, nothing is shown.
        if (errCode != 401) ActivityUtils.getTopActivity()?.showMessage(errorMsg)
    }
}
