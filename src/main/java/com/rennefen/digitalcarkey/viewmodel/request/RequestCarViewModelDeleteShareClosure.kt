/*
 * Deletes a share by sending the bean's id to deleteAuthorize, the same call the id-based
 * authorization delete uses; only the id is read.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.AuthorBean
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelDeleteShareClosure(
    val bean: AuthorBean
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService().deleteAuthorize(bean.id)
}
