/*
 * Wraps the option-info request for one car as a suspending function object, so invoking it runs
 * the network call and returns its response unchanged.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.CarSetInfo
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelGetCarSetInfoClosure(val carId: String) : suspend () -> BaseResponse<List<CarSetInfo>> {
    override suspend fun invoke(): BaseResponse<List<CarSetInfo>> {
        return apiService().getOptionInfo(carId)
    }
}
