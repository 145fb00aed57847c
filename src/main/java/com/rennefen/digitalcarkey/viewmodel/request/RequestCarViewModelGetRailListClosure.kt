/*
 * Wraps the fence-list request for one car as a suspending function object; its RailBean list type
 * is declared non-null.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.RailBean
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelGetRailListClosure(val carId: String) : suspend () -> BaseResponse<List<RailBean>> {
    override suspend fun invoke(): BaseResponse<List<RailBean>> {
        return  apiService().getFenceList(carId)
    }
}
