/*
 * Packages one authorization save as a suspend function object that returns the server's
 * BaseResponse, usable wherever a suspending request block is expected.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.ext.toRequestBody
import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.AuthorBean
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelAddOrEditAuthorClosure(
    val isAdd: Boolean,
    val viewModel: RequestCarViewModel,
    val data: AuthorBean
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService().run {
        // isAdd true creates and false updates; either way the bean goes through the view model's
        // toRequestBody first.
        if (isAdd) addAuthorize(
            viewModel.toRequestBody(data)
        ) else updateAuthorize(
            viewModel.toRequestBody(data)
        )
    }
}
