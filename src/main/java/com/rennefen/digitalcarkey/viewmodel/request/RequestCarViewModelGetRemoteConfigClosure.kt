/*
 * Wraps the digital-key config request as a suspending function object; the id given at
 * construction goes unchanged to getDigitalKeyConfig.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.RemoteConfigBean
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelGetRemoteConfigClosure(val id: String) : suspend () -> BaseResponse<List<RemoteConfigBean>?> {
    override suspend fun invoke(): BaseResponse<List<RemoteConfigBean>?> {
        return apiService().getDigitalKeyConfig(id)
    }
}
