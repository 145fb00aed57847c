/*
 * Fetches the car image list as a suspend function object; it takes no arguments, so every
 * instance sends the same request.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.CarImgBean
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestCarViewModelGetCarImagesClosure : suspend () -> BaseResponse<List<CarImgBean>> {
    override suspend fun invoke(): BaseResponse<List<CarImgBean>> = apiService().run {
        getCarImages()
    }
}
