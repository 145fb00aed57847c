/*
 * Wraps the getSharedUsers request for one car as a suspending function object, returning a
 * response whose JCBean list may be null.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.JCBean
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelGetJCListClosure(val carId: String) : suspend () -> BaseResponse<List<JCBean>?> {
    override suspend fun invoke(): BaseResponse<List<JCBean>?> {
        return apiService().getSharedUsers(carId)
    }
}
