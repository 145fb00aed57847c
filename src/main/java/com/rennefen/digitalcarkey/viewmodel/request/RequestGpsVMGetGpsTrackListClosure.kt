/*
 * Holds carId, start and end, and on each invoke fetches the track list for that range as a
 * suspend call.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.TrackListBean
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取历史轨迹定位
 */
class RequestGpsVMGetGpsTrackListClosure(
    val carId: String, val start: String, val end: String
) : suspend () -> BaseResponse<List<TrackListBean>> {

    override suspend fun invoke(): BaseResponse<List<TrackListBean>> {
        // The start and end values pass through unchanged.
        return apiService().getGpsTrackList(carId, start, end)
    }
}
