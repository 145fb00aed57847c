/*
 * Wraps the digital-key list request as a suspending function object; it takes no car id, so
 * getDigitalKeys is called without arguments.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelGetKeyListClosure : suspend () -> BaseResponse<List<CarKeyInfo>?> {
    override suspend fun invoke(): BaseResponse<List<CarKeyInfo>?> {
        return  apiService().getDigitalKeys()
    }
}
