/*
 * Wraps the start-time request for one car as a suspending function object; carId is fixed at
 * construction, so every invocation queries that car.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.StartTimeBean
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelGetStartTimeClosure(val carId: String) : suspend () -> BaseResponse<List<StartTimeBean>?> {
    override suspend fun invoke(): BaseResponse<List<StartTimeBean>?> {
        return  apiService().getStartTimes(carId)
    }
}
