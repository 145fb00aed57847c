/*
 * Wraps the clock-list request for one car as a suspending function object, with carId fixed when
 * the instance is built.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.ClockBean
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelGetClockListClosure(val carId: String) : suspend () -> BaseResponse<List<ClockBean>?> {
    override suspend fun invoke(): BaseResponse<List<ClockBean>?> {
        // The list inside the response is typed nullable, so callers must handle a null list.
        return apiService().getClockList(carId)
    }
}
