/*
 * When invoked, builds param into a request body with the aliased toRequestBody extension on
 * viewModel and sends it to one of two order endpoints chosen by area.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import com.rennefen.digitalcarkey.app.ext.toRequestBody as buildRequestBody
import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.OrderStringBean
import java.util.HashMap
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestGpsVMSubmitOrderClosure(
    val area: Int, val viewModel: RequestGpsVM, val param: HashMap<String, String>
) : suspend () -> BaseResponse<List<OrderStringBean>> {

    /**
     * Area 0 uses addServiceOrder; any other value uses addRenewalOrder.
     */
    override suspend fun invoke(): BaseResponse<List<OrderStringBean>> =
        if (area == 0) {
            apiService().addServiceOrder(viewModel.buildRequestBody(param))
        } else {
            apiService().addRenewalOrder(viewModel.buildRequestBody(param))
        }
}
