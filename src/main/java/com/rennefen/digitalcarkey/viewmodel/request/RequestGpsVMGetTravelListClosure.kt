/*
 * Captures carId and date; invoking this suspend function object fetches the travel list for them.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.DriveRecordBean
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestGpsVMGetTravelListClosure(
    val carId: String, val date: String
) : suspend () -> BaseResponse<List<DriveRecordBean>> {

    override suspend fun invoke(): BaseResponse<List<DriveRecordBean>> {
        // The date value is passed through as given.
        return apiService().getTravelList(carId, date)
    }
}
