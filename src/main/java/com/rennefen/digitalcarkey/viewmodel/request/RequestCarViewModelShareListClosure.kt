/*
 * Wraps the car authorization-list request as a suspending function object; the response carries a
 * MutableList, so the receiver may change it.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.AuthorBean
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelShareListClosure : suspend () -> BaseResponse<MutableList<AuthorBean>> {
    override suspend fun invoke(): BaseResponse<MutableList<AuthorBean>> {
        return apiService().getCarAuthorizeList()
    }
}
