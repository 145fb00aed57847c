/*
 * Wraps the GPS state request as a suspend function object: carId is captured at construction, and
 * the call runs only on invoke.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.CarStateBean
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestGpsVMGetGpsStateClosure(
    val carId: String
) : suspend () -> BaseResponse<List<CarStateBean>> {

    override suspend fun invoke(): BaseResponse<List<CarStateBean>> {
        return apiService().getGpsData(carId)
    }
}
