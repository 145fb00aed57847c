/*
 * Packages one fence save, built from a string map, as a suspend function object returning the
 * server's BaseResponse.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.ext.toRequestBody
import com.rennefen.digitalcarkey.app.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelAddOrEditRailClosure(
    val isEdit: Boolean,
    val viewModel: RequestCarViewModel,
    val param: HashMap<String, String>
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService().run {
        // The flag sense is reversed from the author and clock closures: isEdit true updates and
        // false adds.
        if (isEdit) updateFence(
            viewModel.toRequestBody(param)
        ) else addFence(
            viewModel.toRequestBody(param)
        )
    }
}
