/*
 * Packages deletion of one fence by id as a suspend function object returning the server's
 * BaseResponse.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelDeleteRailClosure(
    val id: String
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService().deleteFence(id)
}
