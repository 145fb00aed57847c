/*
 * Defers a travel-statistics request for carId from begin to end until invoke runs it as a suspend
 * call.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.CarDayStatistics
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestGpsVMGetStatisticsClosure(
    val carId: String, val begin: String, val end: String
) : suspend () -> BaseResponse<List<CarDayStatistics>> {

    override suspend fun invoke(): BaseResponse<List<CarDayStatistics>> {
        // The begin and end values are forwarded unchanged.
        return apiService().getTravelStatistics(carId, begin, end)
    }
}
