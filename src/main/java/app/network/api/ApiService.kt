/*
 * Declares the backend's HTTP endpoints for users, captchas, cars, clocks, orders, sharing, fences
 * and digital keys as Retrofit suspend functions, so Retrofit generates the implementation and
 * each call runs as one request from a coroutine. Callers build the RequestBody or MultipartBody
 * themselves; the interface sends it as given, and the Retrofit instance's converter parses the
 * reply into ApiResponse. The type argument is Any where the reply's payload is not used, and
 * otherwise usually a List of beans. Identifiers travel in the body, as @Query parameters or in
 * the path via @Path. No state is held here, and no headers are declared on any method.
 */
package app.network.api

import com.rennefen.digitalcarkey.data.model.bean.ApiResponse
import com.rennefen.digitalcarkey.data.model.bean.AuthorBean
import com.rennefen.digitalcarkey.data.model.bean.AvatarBean
import com.rennefen.digitalcarkey.data.model.bean.CaptchaResponse
import com.rennefen.digitalcarkey.data.model.bean.CarDayStatistics
import com.rennefen.digitalcarkey.data.model.bean.CarImgBean
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.data.model.bean.CarSetInfo
import com.rennefen.digitalcarkey.data.model.bean.CarStateBean
import com.rennefen.digitalcarkey.data.model.bean.ClockBean
import com.rennefen.digitalcarkey.data.model.bean.DriveRecordBean
import com.rennefen.digitalcarkey.data.model.bean.JCBean
import com.rennefen.digitalcarkey.data.model.bean.LoginDevice
import com.rennefen.digitalcarkey.data.model.bean.OrderResultBean
import com.rennefen.digitalcarkey.data.model.bean.OrderStringBean
import com.rennefen.digitalcarkey.data.model.bean.PayItemBean
import com.rennefen.digitalcarkey.data.model.bean.QrqdBean
import com.rennefen.digitalcarkey.data.model.bean.RailBean
import com.rennefen.digitalcarkey.data.model.bean.RemoteConfigBean
import com.rennefen.digitalcarkey.data.model.bean.StartTimeBean
import com.rennefen.digitalcarkey.data.model.bean.TrackListBean
import com.rennefen.digitalcarkey.data.model.bean.UpgradeVersion
import com.rennefen.digitalcarkey.data.model.bean.UserInfo
import com.rennefen.digitalcarkey.data.model.bean.UserInfoDetail
import com.rennefen.digitalcarkey.data.model.bean.VersionBean

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime; every method is a suspend function, so it must be
 * called from a coroutine, and with Retrofit's usual suspend behaviour a non-2xx status surfaces
 * as an exception rather than as an ApiResponse.
 */
interface ApiService {

    /**
     * Credentials go only in the body; the user record comes back wrapped in a list, the same
     * shape most read endpoints below use even for a single item.
     */
    @POST("api/User/login")
    suspend fun login(@Body requestBody: RequestBody): ApiResponse<List<UserInfo>>


    @POST("api/User/register")
    suspend fun register(@Body body: RequestBody): ApiResponse<Any>

    @POST("api/User/ResetPassword")
    suspend fun resetPassword(@Body requestBody: RequestBody): ApiResponse<Any>

    /**
     * Five captcha endpoints share the same request and response types (User, Common, Sms, foreign
     * and foreign User paths), so which one is called depends only on the caller's flow, not on
     * the data sent.
     */
    @POST("api/User/SendCaptcha")
    suspend fun sendUserCaptcha(@Body body: RequestBody): ApiResponse<List<CaptchaResponse>>

    @POST("api/Common/SendCaptcha")
    suspend fun sendCommonCaptcha(@Body body: RequestBody): ApiResponse<List<CaptchaResponse>>

    @POST("api/Weixin/Login")
    suspend fun loginWeixin(@Body body: RequestBody): ApiResponse<List<UserInfo>>

    /**
     * Takes no parameters, so the request itself carries no user identifier.
     */
    @GET("api/User/GetInfo")
    suspend fun getUserInfoDetail(): ApiResponse<List<UserInfoDetail>>

    @POST("api/User/ChangeAvatar")
    suspend fun changeAvatar(@Body requestBody: RequestBody): ApiResponse<Any>

    /**
     * Unlike the other writes, this takes a MultipartBody, so the caller must assemble the file
     * part; changeAvatar is a separate call taking a plain RequestBody.
     */
    @POST("api/User/UploadAvatar")
    suspend fun uploadAvatar(@Body requestBody: MultipartBody): ApiResponse<List<AvatarBean>>

    @POST("api/User/ChangeNickname")
    suspend fun changeNickname(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/User/ChangeEmail")
    suspend fun changeEmail(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/User/ChangeMobile")
    suspend fun changeMobile(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Sms/SendCaptcha")
    suspend fun sendSmsCaptcha(@Body requestBody: RequestBody): ApiResponse<List<CaptchaResponse>>

    /**
     * deviceId is appended as a query string, e.g. getServicePackages("9") requests
     * api/Device/GetServicePackageList?deviceId=9; getForeignServicePackages uses the same shape
     * under the foreign path.
     */
    @GET("api/Device/GetServicePackageList")
    suspend fun getServicePackages(@Query("deviceId") deviceId: String): ApiResponse<List<PayItemBean>>

    /**
     * Order status is read separately through queryCarServiceOrder by orderNo.
     */
    @POST("api/Device/ServiceOrder/Add")
    suspend fun addServiceOrder(@Body requestBody: RequestBody): ApiResponse<List<OrderStringBean>>


    @GET("api/Order/CarService/Query")
    suspend fun queryCarServiceOrder(@Query("orderNo") orderNo: String): ApiResponse<List<OrderResultBean>>

    /**
     * Both identifiers are query parameters: queryRenewalOrder("A1", "7") becomes
     * ...?orderNo=A1&orderId=7, whereas queryCarServiceOrder sends only orderNo.
     */
    @GET("api/foreign/DeviceRenewalOrder/Query")
    suspend fun queryRenewalOrder(
        @Query("orderNo") orderNo: String,
        @Query("orderId") orderId: String
    ): ApiResponse<List<OrderResultBean>>

    @GET("/api/car/GetstartTime")
    suspend fun getStartTimes(@Query("carId") carId: String): ApiResponse<List<StartTimeBean>>

    @GET("api/Car/GetClockList/{carId}")
    suspend fun getClockList(@Path("carId") carId: String): ApiResponse<List<ClockBean>>

    /**
     * The add, update, delete, enable and disable clock calls return no payload, so reloading with
     * getClockList is the only way here to read the changed list.
     */
    @POST("api/Car/AddClock")
    suspend fun addClock(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/UpdateClock")
    suspend fun updateClock(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/DeleteClock")
    suspend fun deleteClock(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/EnableClock")
    suspend fun enableClock(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/DisableClock")
    suspend fun disableClock(@Body requestBody: RequestBody): ApiResponse<Any>

    /**
     * Every Car/Control command from lockCar to setTimeZone posts a caller-built body and returns
     * ApiResponse<Any>, so the reply tells only whether the server accepted the command; any
     * resulting car state has to be fetched by another call.
     */
    @POST("api/Car/Control/Lock ")
    suspend fun lockCar(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/Control/Unlock ")
    suspend fun unlockCar(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/Control/SetDeployDefence")
    suspend fun setDeployDefence(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/Control/LeftAutoDoor")
    suspend fun operateLeftAutoDoor(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/Control/RightAutoDoor")
    suspend fun operateRightAutoDoor(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/Control/Horn")
    suspend fun honkHorn(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/Control/UpWindow")
    suspend fun raiseWindow(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/Control/DownWindow")
    suspend fun lowerWindow(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/Control/Tailbox ")
    suspend fun openTailbox(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/Control/RollCall")
    suspend fun rollCall(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/Control/Start")
    suspend fun startCar(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/Control/Stop")
    suspend fun stopCar(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/Control/SetOilCircuit")
    suspend fun setOilCircuit(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/Control/SetTimeZone")
    suspend fun setTimeZone(@Body requestBody: RequestBody): ApiResponse<Any>

    @GET("api/Car/GetGpsData")
    suspend fun getGpsData(@Query("carId") carId: String): ApiResponse<List<CarStateBean>>

    /**
     * date is passed as a raw string; the interface does no formatting or checking, so its format
     * is whatever the caller sends.
     */
    @GET("api/Car/GetTravelList")
    suspend fun getTravelList(
        @Query("carId") carId: String,
        @Query("date") date: String
    ): ApiResponse<List<DriveRecordBean>>

    /**
     * beginTime and endTime are sent as two separate query strings without checks, so an end
     * before the begin reaches the server unchanged; getGpsTrackList takes the same pair.
     */
    @GET("api/Car/GetTravelStatistics")
    suspend fun getTravelStatistics(
        @Query("carId") carId: String,
        @Query("beginTime") beginTime: String,
        @Query("endTime") endTime: String
    ): ApiResponse<List<CarDayStatistics>>


    @POST("api/Car/DeleteTravel")
    suspend fun deleteTravel(@Body requestBody: RequestBody): ApiResponse<Any>

    /**
     * Unlike the other POSTs here, this returns DriveRecordBean entries, the same type
     * getTravelList yields.
     */
    @POST("api/Car/ParseTravelAddress")
    suspend fun parseTravelAddress(@Body requestBody: RequestBody): ApiResponse<List<DriveRecordBean>>

    @GET("api/Car/GetGpsTrackList")
    suspend fun getGpsTrackList(
        @Query("carId") carId: String,
        @Query("beginTime") beginTime: String,
        @Query("endTime") endTime: String
    ): ApiResponse<List<TrackListBean>>

    /**
     * Declared as MutableList rather than List, so callers can edit the received list in place.
     */
    @GET("api/User/GetCarAuthorizeList")
    suspend fun getCarAuthorizeList(): ApiResponse<MutableList<AuthorBean>>

    @POST("api/Weixin/Bind")
    suspend fun weixinBind(@Body requestBody: RequestBody): ApiResponse<List<UserInfo>>

    @GET("api/Device/Versions")
    suspend fun getMcuDeviceVersions(@Query("deviceCateId") deviceCateId: String): ApiResponse<List<VersionBean>>

    @POST("api/Car/AddAuthorize")
    suspend fun addAuthorize(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/UpdateAuthorize")
    suspend fun updateAuthorize(@Body requestBody: RequestBody): ApiResponse<Any>

    /**
     * The id travels in the query string, not a body: deleteAuthorize("5") posts to
     * api/Car/DeleteAuthorize?id=5; deleteFence sends fenceId the same way.
     */
    @POST("api/Car/DeleteAuthorize")
    suspend fun deleteAuthorize(@Query("id") id: String): ApiResponse<Any>

    @GET("api/App/CarImages")
    suspend fun getCarImages(): ApiResponse<List<CarImgBean>>

    @GET("api/Car/GetOptionInfo/{carId}")
    suspend fun getOptionInfo(@Path("carId") carId: String): ApiResponse<List<CarSetInfo>>

    @GET("api/DigitalKey/List")
    suspend fun getDigitalKeys(): ApiResponse<List<CarKeyInfo>>

    @POST("api/Car/ChangePlateNo")
    suspend fun changePlateNo(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/User/VerifyPassword")
    suspend fun verifyPassword(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/ChangeUser")
    suspend fun changeCarUser(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/Share/Add")
    suspend fun addShare(@Body requestBody: RequestBody): ApiResponse<List<JCBean>>

    @GET("api/Car/Share")
    suspend fun getSharedUsers(@Query("carId") carId: String): ApiResponse<List<JCBean>>

    @POST("api/Car/Share/Delete")
    suspend fun deleteShare(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/foreign/car/authorize/add")
    suspend fun addForeignAuthorize(@Body requestBody: RequestBody): ApiResponse<Any>

    /**
     * clientType is an Int query parameter that Retrofit renders with toString, e.g. 1 becomes
     * clientType=1.
     */
    @GET("api/App/GetUpgradeVersion")
    suspend fun getUpgradeVersions(
        @Query("appId") appId: String,
        @Query("clientType") clientType: Int
    ): ApiResponse<List<UpgradeVersion>>

    @GET("api/User/GetLoginDeviceList")
    suspend fun getLoginDevices(): ApiResponse<List<LoginDevice>>

    @POST("api/User/DeleteLoginDevice")
    suspend fun deleteLoginDevice(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/User/VerifyLoginDevice")
    suspend fun verifyLoginDevice(@Body requestBody: RequestBody): ApiResponse<Any>

    @GET("api/foreign/Device/GetServicePackageList")
    suspend fun getForeignServicePackages(@Query("deviceId") deviceId: String): ApiResponse<List<PayItemBean>>

    @POST("api/foreign/DeviceRenewalOrder/Add")
    suspend fun addRenewalOrder(@Body requestBody: RequestBody): ApiResponse<List<OrderStringBean>>

    @GET("api/User/ServiceQrCodes")
    suspend fun getServiceQrCodes(): ApiResponse<List<QrqdBean>>

    @POST("api/Car/AddFence")
    suspend fun addFence(@Body requestBody: RequestBody): ApiResponse<Any>

    @GET("api/Car/GetFenceList")
    suspend fun getFenceList(@Query("carId") carId: String): ApiResponse<List<RailBean>>

    @POST("api/Car/DeleteFence")
    suspend fun deleteFence(@Query("fenceId") fenceId: String): ApiResponse<Any>

    @POST("api/foreign/SendCaptcha")
    suspend fun sendForeignCaptcha(@Body requestBody: RequestBody): ApiResponse<List<CaptchaResponse>>

    @POST("api/foreign/User/SendCaptcha")
    suspend fun sendForeignUserCaptcha(@Body requestBody: RequestBody): ApiResponse<List<CaptchaResponse>>

    @POST("api/foreign/User/Register")
    suspend fun registerForeign(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/User/ChangeTransfer")
    suspend fun changeTransfer(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/User/Quit")
    suspend fun quit(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/Car/UpdateFence")
    suspend fun updateFence(@Body requestBody: RequestBody): ApiResponse<Any>

    /**
     * The digital key bind, unbind, log, scan-bind, GPS bind and config-upload calls post
     * caller-built bodies and return no payload; getDigitalKeyConfig reads the config back by
     * digitalKeyId.
     */
    @POST("api/DigitalKey/Bind")
    suspend fun bindDigitalKey(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/DigitalKey/Unbind")
    suspend fun unbindDigitalKey(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/DigitalKey/AddOperateLog")
    suspend fun addOperateLog(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/DigitalKey/ScanBind")
    suspend fun scanBind(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/DigitalKey/BindGps")
    suspend fun bindGps(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/DigitalKey/UnbindGps")
    suspend fun unbindGps(@Body requestBody: RequestBody): ApiResponse<Any>

    @POST("api/DigitalKey/PutConfig")
    suspend fun putDigitalKeyConfig(@Body requestBody: RequestBody): ApiResponse<Any>

    @GET("api/DigitalKey/GetConfig")
    suspend fun getDigitalKeyConfig(@Query("digitalKeyId") digitalKeyId: String): ApiResponse<List<RemoteConfigBean>>

}
