/*
 * Packages one clock save as a suspend function object returning the server's BaseResponse; the
 * request is sent only when invoke runs, not at construction.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.ext.toRequestBody
import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.ClockBean
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelAddOrEditClockClosure(
    val add: Boolean,
    val viewModel: RequestCarViewModel,
    val param: ClockBean
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService().run {
        // add true calls addClock and false calls updateClock, with the same converted param.
        if (add) addClock(
            viewModel.toRequestBody(param)
        ) else updateClock(
            viewModel.toRequestBody(param)
        )
    }
}
