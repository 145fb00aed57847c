/*
 * Issues the car-related network calls for the UI: remote control commands, GPS bind and unbind,
 * refresh, status, trips, tracks, daily statistics, service packages and orders. Each outcome is
 * published as an ApiResult into one of the LiveData fields, so screens observe those fields
 * rather than receiving return values. Most methods build a string map of form fields, turn it
 * into a body with toRequestBody and call an apiService endpoint inside the library's request
 * helper. Other methods pass a prebuilt closure object to request instead. Order and package calls
 * read CacheUtil.area at the moment they are invoked.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.rennefen.digitalcarkey.app.network.api.result.ApiResult
import com.rennefen.digitalcarkey.app.getAppViewModel
import com.rennefen.digitalcarkey.app.ext.toRequestBody
import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.CarDayStatistics
import com.rennefen.digitalcarkey.data.model.bean.CarStateBean
import com.rennefen.digitalcarkey.data.model.bean.DriveRecordBean
import com.rennefen.digitalcarkey.data.model.bean.OrderResultBean
import com.rennefen.digitalcarkey.data.model.bean.OrderStringBean
import com.rennefen.digitalcarkey.data.model.bean.PayItemBean
import com.rennefen.digitalcarkey.data.model.bean.TrackListBean
import com.rennefen.digitalcarkey.data.model.enums.CTRL_TYPE
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import unnamed.CacheUtil

class RequestGpsVM : BaseViewModel() {

    //  控制车辆结果
    val ctrlResult = MutableLiveData<ApiResult<CTRL_TYPE>>()

    //  绑定 / 解绑结果
    val bindResult = MutableLiveData<ApiResult<Int>>()

    //  车辆状态
    val gpsState = MutableLiveData<ApiResult<CarStateBean>>()

    //  车辆每日统计
    val statistics = MutableLiveData<ApiResult<List<CarDayStatistics>>>()

    //  车辆行程统计
    val travelList = MutableLiveData<ApiResult<List<DriveRecordBean>>>()

    //  车辆gps轨迹
    val gpsTrackList = MutableLiveData<ApiResult<List<TrackListBean>>>()

    //  解析结果
    val addressResult = MutableLiveData<ApiResult<DriveRecordBean>>()

    //  删除结果
    val deleteResult = MutableLiveData<ApiResult<Int>>()

    //  刷新结果
    val refreshResult = MutableLiveData<ApiResult<Int>>()

    //  服务套餐结果
    val servicePackage = MutableLiveData<ApiResult<PayItemBean>>()

    //  服务套餐下单结果
    val orderString = MutableLiveData<ApiResult<OrderStringBean>>()

    //  订单查询
    val orderResult = MutableLiveData<ApiResult<OrderResultBean>>()

    /**
     * 订单查询
     */
    fun queryOrder(orderNum: String, oderId: String) {
        // The area is read once, before the request starts, so a change to CacheUtil.area while
        // the call is in flight does not affect it.
        val area = CacheUtil.area
        request(
            RequestGpsVMQueryOrderClosure(area, orderNum, oderId),
            {
                // Only the first element of the response list is published, so a successful
                // response must contain at least one element.
                orderResult.value = ApiResult(true, it[0])
            },
            {
                // On failure the payload is null, and the error code and message are copied from
                // the error object that request supplies.
                orderResult.value = ApiResult(false, null, errorMsg = it.errorMsg, errCode = it.errCode)
            },
            true
        )
    }

    /**
     * 刷新车辆
     */
    fun refreshGps(carId: String, showLoading: Boolean) {
        // Every plain control command sends a single "carId" form field, and the map is converted
        // into a request body inside the request lambda.
        val map = HashMap<String, String>()
        map["carId"] = carId
        request(
            { apiService().rollCall(toRequestBody(this, map)) },
            {
                // 该接口返回的没有数据
                refreshResult.value = ApiResult(true, 0)
            },
            {
                // The boolean argument of refreshGps is passed to request as its final argument,
                // whereas most other methods here always pass true.
                refreshResult.value = ApiResult(false, 0, errCode = it.errCode, errorMsg = it.errorMsg)
            },
            showLoading
        )
    }

    /**
     * 车辆启动
     */
    fun start(carId: String) {
        val map = HashMap<String, String>()
        map["carId"] = carId
        request(
            { apiService().startCar(toRequestBody(this, map)) },
            {
                // The failure branch repeats CTRL_TYPE.START, so observers of ctrlResult know
                // which command failed even when the payload is not a success.
                ctrlResult.value = ApiResult(true, CTRL_TYPE.START)
            },
            { ctrlResult.value = ApiResult(false, CTRL_TYPE.START, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }

    /**
     * 车辆熄火
     */
    fun stop(carId: String) {
        val map = HashMap<String, String>()
        map["carId"] = carId
        request(
            { apiService().stopCar(toRequestBody(this, map)) },
            {
                // STOP is reported through the same ctrlResult field as START, so the payload type
                // is the only thing that tells the two apart.
                ctrlResult.value = ApiResult(true, CTRL_TYPE.STOP)
            },
            { ctrlResult.value = ApiResult(false, CTRL_TYPE.STOP, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }


    /**
     * 服务套餐下单
     */
    fun submitOrder(deviceId: String, packageId: String, paymentId: String) {
        // These three keys become the order's form fields, and the closure receives this view
        // model together with the map.
        val map = HashMap<String, String>()
        map["deviceId"] = deviceId
        map["packageId"] = packageId
        map["paymentId"] = paymentId
        val area = CacheUtil.area
        request(
                RequestGpsVMSubmitOrderClosure(area, this, map),
                {
                    // As with the other closure-based single results, only it[0] is used, so an
                    // empty success list cannot be published.
                    orderString.value = ApiResult(true, it[0])
                },
                { orderString.value = ApiResult(false, null ,errorMsg = it.errorMsg, errCode = it.errCode) },
                true
        )
    }



    /**
     * 打开后备箱
     */
    fun openTrunk(carId: String) {
        // The call goes to the openTailbox endpoint, and the result is tagged CTRL_TYPE.TRUNK.
        val map = HashMap<String, String>()
        map["carId"] = carId
        request(
            { apiService().openTailbox(toRequestBody(this, map)) },
            {
                ctrlResult.value = ApiResult(true, CTRL_TYPE.TRUNK)
            },
            { ctrlResult.value = ApiResult(false, CTRL_TYPE.TRUNK, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }

    /**
     * 车辆解绑
     */
    fun unbindGps(carId: String, gpsId: String) {
        // Unbinding sends "gpsId", whereas bindGps sends "terminalNo", so the two calls need
        // different identifiers from the caller.
        val map = HashMap<String, String>()
        map["carId"] = carId
        map["gpsId"] = gpsId
        request(
            { apiService().unbindGps(toRequestBody(this, map)) },
            {
                //  结果值 0:绑定 1:解绑
                bindResult.value = ApiResult(true, 1)
            },
            { bindResult.value = ApiResult(false, 1, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }

    /**
     * 车辆开启
     */
    fun unlock(carId: String) {
        // The call goes to the unlockCar endpoint, and the result is tagged CTRL_TYPE.UNLOCK.
        val map = HashMap<String, String>()
        map["carId"] = carId
        request(
            { apiService().unlockCar(toRequestBody(this, map)) },
            {
                ctrlResult.value = ApiResult(true, CTRL_TYPE.UNLOCK)
            },
            { ctrlResult.value = ApiResult(false, CTRL_TYPE.UNLOCK, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }

    /**
     * 车窗下降
     */
    fun windowDown(carId: String) {
        // The call goes to lowerWindow; WINDOW_DOWN is written to ctrlResult on both success and
        // failure.
        val map = HashMap<String, String>()
        map["carId"] = carId
        request(
            { apiService().lowerWindow(toRequestBody(this, map)) },
            {
                ctrlResult.value = ApiResult(true, CTRL_TYPE.WINDOW_DOWN)
            },
            { ctrlResult.value = ApiResult(false, CTRL_TYPE.WINDOW_DOWN, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }


    /**
     * 车窗上升
     */
    fun windowUp(carId: String) {
        // The call goes to raiseWindow; WINDOW_UP is written to ctrlResult on both success and
        // failure.
        val map = HashMap<String, String>()
        map["carId"] = carId
        request(
            { apiService().raiseWindow(toRequestBody(this, map)) },
            {
                ctrlResult.value = ApiResult(true, CTRL_TYPE.WINDOW_UP)
            },
            { ctrlResult.value = ApiResult(false, CTRL_TYPE.WINDOW_UP, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }

    /**
     * 车辆绑定
     */
    fun bindGps(carId: String, terminalNo: String) {
        // Binding writes 0 to bindResult in both branches, so an observer shared with unbindGps
        // tells the two operations apart by that number.
        val map = HashMap<String, String>()
        map["carId"] = carId
        map["terminalNo"] = terminalNo
        request(
            { apiService().bindGps(toRequestBody(this, map)) },
            {
                //  结果值 0:绑定 1:解绑
                bindResult.value = ApiResult(true, 0)
            },
            { bindResult.value = ApiResult(false, 0, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }

    /**
     * 车门控制 (CDOOR_L)
     */
    fun centralDoorLock(carId: String, on: Boolean) {
        val map = HashMap<String, String>()
        map["carId"] = carId
        // The flag is encoded as "1" for true and "0" for false and sent to the left
        // automatic-door endpoint; the result is tagged CDOOR_L whatever the flag.
        map["value"] = if (on) "1" else "0"
        request(
            { apiService().operateLeftAutoDoor(toRequestBody(this, map)) },
            {
                ctrlResult.value = ApiResult(true, CTRL_TYPE.CDOOR_L)
            },
            { ctrlResult.value = ApiResult(false, CTRL_TYPE.CDOOR_L, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }

    /**
     * 车门控制 (CDOOR_R)
     */
    fun centralDoorUnlock(carId: String, on: Boolean) {
        val map = HashMap<String, String>()
        map["carId"] = carId
        // This uses the same "1"/"0" encoding but calls the right automatic-door endpoint, and the
        // result is tagged CDOOR_R.
        map["value"] = if (on) "1" else "0"
        request(
            { apiService().operateRightAutoDoor(toRequestBody(this, map)) },
            {
                ctrlResult.value = ApiResult(true, CTRL_TYPE.CDOOR_R)
            },
            { ctrlResult.value = ApiResult(false, CTRL_TYPE.CDOOR_R, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }

    /**
     * 车辆油路控制
     */
    fun controlOil(carId: String, on: Boolean) {
        val map = HashMap<String, String>()
        map["carId"] = carId
        // Example: on = true sends "0" and reports OIL_ON, while on = false sends "1" and reports
        // OIL_OFF.
        map["value"] = if (on) "0" else "1" // 注意：开启传 0，关闭传 1
        request(
            { apiService().setOilCircuit(toRequestBody(this, map)) },
            {
                // The CTRL_TYPE is chosen from the requested flag, not from the server's reply.
                ctrlResult.value = ApiResult(true, if (on) CTRL_TYPE.OIL_ON else CTRL_TYPE.OIL_OFF)
            },
            { ctrlResult.value = ApiResult(false, if (on) CTRL_TYPE.OIL_ON else CTRL_TYPE.OIL_OFF, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }

    /**
     * 车辆设防控制
     */
    fun controlSafe(carId: String, on: Boolean) {
        val map = HashMap<String, String>()
        map["carId"] = carId
        // Defence uses the direct encoding, with true sent as "1"; this differs from controlOil.
        map["value"] = if (on) "1" else "0"
        request(
            { apiService().setDeployDefence(toRequestBody(this, map)) },
            {
                // SAFE_ON or SAFE_OFF is chosen from the requested flag in both branches.
                ctrlResult.value = ApiResult(true, if (on) CTRL_TYPE.SAFE_ON else CTRL_TYPE.SAFE_OFF)
            },
            { ctrlResult.value = ApiResult(false, if (on) CTRL_TYPE.SAFE_ON else CTRL_TYPE.SAFE_OFF, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }

    /**
     * 行程删除
     */
    fun deleteTravel(carId: String, id: String, begin: String, end: String) {
        // A trip is identified by its id together with its begin and end times; parseAddress sends
        // the same four fields.
        val map = HashMap<String, String>()
        map["carId"] = carId
        map["id"] = id
        map["beginTime"] = begin
        map["endTime"] = end
        request(
            { apiService().deleteTravel(toRequestBody(this, map)) },
            {
                deleteResult.value = ApiResult(true, 0)
            },
            { deleteResult.value = ApiResult(false, 1, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }

    /**
     * 寻车
     */
    fun findCar(carId: String) {
        // Finding the car calls the honkHorn endpoint and reports CTRL_TYPE.FIND.
        val map = HashMap<String, String>()
        map["carId"] = carId
        request(
            { apiService().honkHorn(toRequestBody(this, map)) },
            {
                ctrlResult.value = ApiResult(true, CTRL_TYPE.FIND)
            },
            { ctrlResult.value = ApiResult(false, CTRL_TYPE.FIND, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }

    /**
     * 获取车辆状态
     */
    fun requestGpsState(carId: String, loading: Boolean) {
        // The loading flag from the caller is forwarded to request unchanged.
        request(
            RequestGpsVMGetGpsStateClosure(carId),
            {
                // The local field is set first, then the first element is also posted to the
                // app-wide carState, so other screens observing the shared view model receive the
                // same state.
                gpsState.value = ApiResult(true, it[0])
                // 刷新全局保存
                getAppViewModel().carState.postValue(it[0])
            },
            { gpsState.value = ApiResult(false, null, errorMsg = it.errorMsg, errCode = it.errCode) },
            loading
        )
    }

    /**
     * 获取轨迹列表
     */
    fun requestGpsTrackList(carId: String, start: String, end: String) {
        request(
            RequestGpsVMGetGpsTrackListClosure(carId, start, end),
            {
                // The whole list is published, so an empty list still counts as a success.
                gpsTrackList.value = ApiResult(true, it)
            },
            { gpsTrackList.value = ApiResult(false, null, errorMsg = it.errorMsg, errCode = it.errCode) },
            true
        )
    }


    /**
     * 获取服务套餐列表
     */
    fun requestServicePackageList(deviceId: String) {
        // The area is captured before the closure is built, in the same way as in queryOrder and
        // submitOrder.
        val area = CacheUtil.area
        request(
                RequestGpsVMGetServicePackageListClosure(area, deviceId),
                {
                    servicePackage.value = ApiResult(true, it[0])
                },
                { servicePackage.value = ApiResult(false, null, errorMsg = it.errorMsg, errCode = it.errCode) },
                true
        )
    }



    /**
     * 请求车辆信息的统计
     */
    fun requestStatistics(carId: String, begin: String, end: String) {
        // The begin and end strings are passed to the closure as given, without any validation
        // here.
        request(
            RequestGpsVMGetStatisticsClosure(carId, begin, end),
            {
                statistics.value = ApiResult(true, it)
            },
            { statistics.value = ApiResult(false, null, errorMsg = it.errorMsg, errCode = it.errCode) },
            true
        )
    }

    /**
     * 获得行程列表
     */
    fun requestTravelList(carId: String, date: String) {
        request(
            RequestGpsVMGetTravelListClosure(carId, date),
            {
                // The whole list for the given date is published; an empty list is still a
                // success.
                travelList.value = ApiResult(true, it)
            },
            { travelList.value = ApiResult(false, null, errorMsg = it.errorMsg, errCode = it.errCode) },
            true
        )
    }

    /**
     * 车辆锁定
     */
    fun lock(carId: String) {
        // The call goes to the lockCar endpoint, and the result is tagged CTRL_TYPE.LOCK.
        val map = HashMap<String, String>()
        map["carId"] = carId
        request(
            { apiService().lockCar(toRequestBody(this, map)) },
            {
                ctrlResult.value = ApiResult(true, CTRL_TYPE.LOCK)
            },
            { ctrlResult.value = ApiResult(false, CTRL_TYPE.LOCK, errCode = it.errCode, errorMsg = it.errorMsg) },
            true
        )
    }

    /**
     * 行程地址解析
     */
    fun parseAddress(carId: String, id: String, begin: String, end: String) {
        // The four fields match those of deleteTravel and identify the trip whose addresses are
        // resolved.
        val map = HashMap<String, String>()
        map["carId"] = carId
        map["id"] = id
        map["beginTime"] = begin
        map["endTime"] = end
        request(
            { apiService().parseTravelAddress(toRequestBody(this, map)) },
            {
                // Only the first returned DriveRecordBean is published, so the response must not
                // be empty on success.
                addressResult.value = ApiResult(true, it[0])
            },
            { addressResult.value = ApiResult(false, null, errorMsg = it.errorMsg, errCode = it.errCode) },
            true
        )
    }

}
