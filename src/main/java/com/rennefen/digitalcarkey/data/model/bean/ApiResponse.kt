/*
 * Adapts a server reply to BaseResponse, which reads its code, message and payload through these
 * overrides; only an errcode of 0 counts as success.
 */
package com.rennefen.digitalcarkey.data.model.bean

import me.hgj.jetpackmvvm.network.BaseResponse

data class ApiResponse<T>(
    val errcode: Int,
    val message: String,
    val result: T
) : BaseResponse<T>() {
    override fun isSucces() = errcode == 0

    override fun getResponseCode() = errcode

    override fun getResponseData(): T = result
    override fun getResponseMsg(): String = message
}
