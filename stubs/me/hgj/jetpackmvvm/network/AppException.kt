// Replacement for JetpackMvvm: a failed request (server error code and message, or a network/parse failure)
package me.hgj.jetpackmvvm.network

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

class AppException : Exception {

    var errCode: Int

    var errorMsg: String

    val code: String get() = errCode.toString()

    constructor(errCode: Int, error: String?) : super(error) {
        this.errCode = errCode
        this.errorMsg = error ?: ""
    }

    constructor(e: Throwable) : super(e.message, e) {
        // HTTP errors keep their status code here; JetpackMvvm's ExceptionHandle maps them to its
        // network-error code.
        errCode = when (e) {
            is HttpException -> e.code()
            is JsonParseException, is MalformedJsonException -> 1001
            is SocketTimeoutException -> 1006
            is IOException -> 1002
            else -> 1000
        }
        errorMsg = when (errCode) {
            1000 -> "未知错误"
            1001 -> "解析错误"
            1006 -> "网络连接超时"
            else -> "网络连接错误，请稍后重试"
        }
    }
}
