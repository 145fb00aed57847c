/*
 * When invoked, chooses which service-package endpoint to query based on area, and passes the same
 * deviceId either way.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.PayItemBean
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取服务包套餐
 */
class RequestGpsVMGetServicePackageListClosure(
    val area: Int, val deviceId: String
) : suspend () -> BaseResponse<List<PayItemBean>> {

    /**
     * Only exactly 0 uses getServicePackages; any other area, such as 1 or -1, uses
     * getForeignServicePackages.
     */
    override suspend fun invoke(): BaseResponse<List<PayItemBean>> =
        if (area == 0) {
            apiService().getServicePackages(deviceId)
        } else {
            apiService().getForeignServicePackages(deviceId)
        }
}
