/*
 * When invoked, chooses between two order queries based on area; orderNum is sent in both cases.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.OrderResultBean
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestGpsVMQueryOrderClosure(
    val area: Int, val orderNum: String, val oderId: String
) : suspend () -> BaseResponse<List<OrderResultBean>> {

    // Only the non-zero area query needs the order id as well.
    override suspend fun invoke(): BaseResponse<List<OrderResultBean>> =
        if (area == 0) {
            // Only area 0 reaches this branch; every other value goes to queryRenewalOrder.
            apiService().queryCarServiceOrder(orderNum)
        } else {
            apiService().queryRenewalOrder(orderNum, oderId)
        }
}
