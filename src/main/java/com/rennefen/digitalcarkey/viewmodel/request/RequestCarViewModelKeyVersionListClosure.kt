/*
 * Wraps the getMcuDeviceVersions request as a suspending function object, keyed by the
 * deviceCateId captured when the instance is built.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.VersionBean
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelKeyVersionListClosure(val deviceCateId: String) : suspend () -> BaseResponse<List<VersionBean>?> {
    override suspend fun invoke(): BaseResponse<List<VersionBean>?> {
        return  apiService().getMcuDeviceVersions(deviceCateId)
    }
}
