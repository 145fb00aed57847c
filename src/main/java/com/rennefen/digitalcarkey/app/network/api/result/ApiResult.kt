package com.rennefen.digitalcarkey.app.network.api.result

import com.blankj.utilcode.util.ActivityUtils
import com.rennefen.digitalcarkey.app.ext.showMessage

class ApiResult<out T>(val isSuccess: Boolean, val data: T?, val errorMsg: String = "", val errCode: Int = 0) {
    val message get() = errorMsg
    val msg get() = errorMsg
    val errorInfo get() = errorMsg
    val code get() = errCode

    @JvmName("isSuccessFun")
    fun isSuccess() = isSuccess
    fun data() = data
    @JvmName("getDataFun")
    fun getData() = data
    fun errorMsg() = errorMsg
    @JvmName("getErrorMsgFun")
    fun getErrorMsg() = errorMsg
    fun errorMessage() = errorMsg
    fun getErrorMessage() = errorMsg
    @JvmName("getErrCodeFun")
    fun getErrCode() = errCode
    fun errorCode() = errCode
    fun getErrorCode() = errCode

    // 401 is handled globally (relogin)
    fun handleError() {
        if (errCode != 401) ActivityUtils.getTopActivity()?.showMessage(errorMsg)
    }

    fun showError() = handleError()
    fun handleFailure() = handleError()
}
