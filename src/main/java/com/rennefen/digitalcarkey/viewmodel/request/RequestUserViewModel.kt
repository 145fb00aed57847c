/*
 * Holds the client side of account work: registering, password reset, login, device checks,
 * profile edits and WeChat binding. Each method builds a string map, turns it into a body with the
 * aliased toRequestBody, and hands an apiService call to the library's request helper. Results
 * come back in two ways. Login and the QR list pass a ResultState LiveData straight to the helper.
 * The other calls pass success and error lambdas that wrap the outcome in ApiResult on their own
 * LiveData. The companion's device fields are shared by login, the device checks and binding.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.DeviceUtils
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.ext.toRequestBody as buildRequestBody
import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.AvatarBean
import com.rennefen.digitalcarkey.data.model.bean.LoginDevice
import com.rennefen.digitalcarkey.data.model.bean.QrqdBean
import com.rennefen.digitalcarkey.data.model.bean.UserInfo
import com.rennefen.digitalcarkey.data.model.bean.UserInfoDetail
import com.rennefen.digitalcarkey.app.network.api.result.ApiResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import unnamed.CacheUtil
import java.io.File

class RequestUserViewModel : BaseViewModel() {

    /**
     * These are computed once, when the class loads, and shared by every instance. phoneModel and
     * serialNo are var, so reassigning them changes the values sent by every later login, verify
     * and bind request.
     */
    companion object {
        val appVersion = "1.0.2"
        val osType = "1"
        val osVersion = Build.VERSION.SDK_INT.toString()
        var phoneModel = Build.MODEL
        var serialNo = DeviceUtils.getUniqueDeviceId()
    }

    /**
     * The request helper fills this with a ResultState directly. Both loginByAccount and bindWx
     * write here, so an observer cannot tell which call produced a given state.
     */
    val userInfoList = MutableLiveData<ResultState<List<UserInfo>>>()

    /**
     * register and registerByEmail both publish here. Success carries the placeholder 0, and
     * failure adds the error message.
     */
    val registerResult = MutableLiveData<ApiResult<Int>>()
    val resetPasswordResult = MutableLiveData<ApiResult<Int>>()

    /**
     * smsId comes from whatever CacheUtil holds at call time. The captcha is only sent together
     * with that id, so it must be read here rather than passed in.
     */
    fun register(mobile: String, captcha: String, password: String) {
        val params = HashMap<String, String>()
        params["mobile"] = mobile
        params["captcha"] = captcha
        params["password"] = password
        params["appId"] = AppConfig.appId
        params["smsId"] = CacheUtil.getSmsId()
        request(
            {
                apiService.register(buildRequestBody(params))
            },
            {
                registerResult.value = ApiResult(true, 0)
            },
            {
                registerResult.value = ApiResult(false, 0, it.errorMsg)
            },
            true
        )
    }

    /**
     * The email goes under both "mobile" and "email". The call goes to registerForeign but reports
     * through the same registerResult as mobile registration.
     */
    fun registerByEmail(email:String, password:String, captcha:String) {
        val params = HashMap<String, String>()
        params["mobile"] = email
        params["password"] = password
        params["appId"] = AppConfig.appId
        params["email"] = email
        params["captcha"] = captcha
        params["smsId"] = CacheUtil.getSmsId()
        request(
            {
                apiService.registerForeign(buildRequestBody(params))
            },
            {
                registerResult.value = ApiResult(true, 0)
            },
            {
                registerResult.value = ApiResult(false, 0, it.errorMsg)
            },
            true
        )

    }

    /**
     * Unlike registration, no appId is sent. Success and failure both land in resetPasswordResult.
     */
    fun resetPassword(mobile: String, captcha: String, password: String) {
        val params = HashMap<String, String>()
        params["mobile"] = mobile
        params["captcha"] = captcha
        params["password"] = password
        params["smsId"] = CacheUtil.getSmsId()
        request(
            {
                apiService.resetPassword(buildRequestBody(params))
            },
            {
                resetPasswordResult.value = ApiResult(true, 0)
            },
            {
                resetPasswordResult.value = ApiResult(false, 0, it.errorMsg)
            },
            true
        )
    }

    /**
     * Sends the account as "mobile" along with the companion's device fields. osType is the
     * literal "1", the same value as the companion constant. The response state goes straight into
     * userInfoList.
     */
    fun loginByAccount(account: String, password: String) {
        val params = HashMap<String, String>()
        params["mobile"] = account
        params["appId"] = AppConfig.appId
        params["version"] = appVersion
        params["osType"] = "1"
        params["osVersion"] = osVersion
        params["modelNo"] = phoneModel
        params["serialNo"] = serialNo
        params["password"] = password
        //发起请求
        request(
            {
                apiService.login(buildRequestBody(params))
            },
            userInfoList,
            true
        )
    }

    val timeZoneResult = MutableLiveData<ApiResult<Int>>()

    /**
     * Unlike the other calls, failure here carries 1 and the server errCode, so observers can
     * branch on the code. No trailing true is passed, so the helper's default for its final flag
     * applies.
     */
    fun setTimeZone(carId: String, value:String) {
        val params = HashMap<String, String>()
        params["carId"] = carId
        params["value"] = value

        //发起请求
        request(
            {
                apiService.setTimeZone(buildRequestBody(params))
            },
            {
                timeZoneResult.value = ApiResult(true, 0)
            },
            {
                timeZoneResult.value = ApiResult(false, 1, it.errorMsg, it.errCode)
            }
        )
    }

    /**
     * Like userInfoList, this is filled directly by the request helper.
     */
    val qrqdList = MutableLiveData<ResultState<List<QrqdBean>>>()

    fun getServiceQrqd() {
        //发起请求
        request(
            {
                apiService.getServiceQrCodes()
            },
            qrqdList,
            true
        )
    }

    val accountParamsResult = MutableLiveData<ApiResult<HashMap<String, String>>>()

    /**
     * The same params map is returned on success and on failure. Observers then have the submitted
     * mobile, captcha and device fields, for example to retry or continue login without rebuilding
     * them.
     */
    fun verifyDevice(captcha: String, mobile: String) {
        val params = HashMap<String, String>()
        params["mobile"] = mobile
        params["captcha"] = captcha
        params["smsId"] = CacheUtil.getSmsId()
        params["appId"] = AppConfig.appId
        params["version"] = appVersion
        params["osType"] = osType
        params["osVersion"] = osVersion
        params["modelNo"] = phoneModel
        params["serialNo"] = serialNo
        //发起请求
        request(
            {
                apiService.verifyLoginDevice(buildRequestBody(params))
            },
            {
                accountParamsResult.value = ApiResult(true, params)
            },
            {
                accountParamsResult.value = ApiResult(false, params, it.errorMsg, it.errCode)
            }
        )
    }

    val verifyLoginDeviceResult = MutableLiveData<ApiResult<HashMap<String, String>>>()

    /**
     * This posts the same fields to the same verifyLoginDevice endpoint as verifyDevice. Only the
     * parameter order differs, along with the LiveData it publishes to, so the two screens can
     * observe separately.
     */
    fun verifyLoginDevice(code: String, account: String) {
        val params = HashMap<String, String>()
        params["mobile"] = account
        params["appId"] = AppConfig.appId
        params["version"] = appVersion
        params["osType"] = osType
        params["osVersion"] = osVersion
        params["modelNo"] = phoneModel
        params["serialNo"] = serialNo
        params["captcha"] = code
        params["smsId"] = CacheUtil.getSmsId()
        //发起请求
        request(
            {
                apiService.verifyLoginDevice(buildRequestBody(params))
            },
            {
                verifyLoginDeviceResult.value = ApiResult(true, params)
            },
            {
                verifyLoginDeviceResult.value = ApiResult(false, params, it.errorMsg, it.errCode)
            }
        )
    }

    val deviceParamsResult = MutableLiveData<ApiResult<HashMap<String, String>>>()



    val loginDeviceList = MutableLiveData<ApiResult<List<LoginDevice>>>()

    /**
     * On success the returned list is wrapped as is. On failure the data is null, with the message
     * and errCode set.
     */
    fun getLoginDevices() {
        request(
            {
                apiService.getLoginDevices()
            },
            {
                loginDeviceList.value = ApiResult(true, it)
            },
            {
                loginDeviceList.value = ApiResult(false, null, it.errorMsg, it.errCode)
            }
        )
    }

    val deleteLoginDeviceResult = MutableLiveData<ApiResult<Int>>()

    /**
     * The device id is sent as the only field. Failure uses 1 as its data, matching setTimeZone.
     */
    fun deleteLoginDevice(id: String) {
        val params = HashMap<String, String>()
        params["id"] = id
        //发起请求
        request(
            {
                apiService.deleteLoginDevice(buildRequestBody(params))
            },
            {
                deleteLoginDeviceResult.value = ApiResult(true, 0)
            },
            {
                deleteLoginDeviceResult.value = ApiResult(false, 1, it.errorMsg, it.errCode)
            }
        )
    }

    val userInfoDetail = MutableLiveData<ApiResult<UserInfoDetail>>()

    /**
     * The response is a list. Only its first element is published, so success assumes the list
     * holds at least one entry.
     */
    fun getUserInfo() {
        request(
            {
                apiService.getUserInfoDetail()
            },
            {
                userInfoDetail.value = ApiResult(true, it[0])
            },
            {
                userInfoDetail.value = ApiResult(false, null, it.errorMsg, it.errCode)
            }
        )
    }

    val avatarResult = MutableLiveData<ApiResult<AvatarBean>>()


    /**
     * Builds a multipart form with one part named "file". The part is labelled image/png whatever
     * the file holds. Success does not publish anything. Instead it passes the first returned
     * AvatarBean to changeAvatar, so avatarResult turns true only after both requests succeed,
     * while a failure in either one publishes false.
     */
    fun uploadAvatar(file: File) {
        val requestBody: MultipartBody
        val builder = MultipartBody.Builder()
        val fileBody = RequestBody.create("image/png".toMediaType(), file)
        builder.addFormDataPart("file", file.name, fileBody)
        builder.setType(MultipartBody.FORM)
        requestBody = builder.build()
        request(
            {
                apiService.uploadAvatar(requestBody)
            },
            {
                changeAvatar(it[0])
            },
            {
                avatarResult.value = ApiResult(false, null, it.errorMsg, it.errCode)
            }
        )
    }

    /**
     * Saves the avatar value that the upload returned. On success it publishes the same bean it
     * was given, not a fresh server response.
     */
    fun changeAvatar(data: AvatarBean) {
        val params = HashMap<String, String>()
        params["avatar"] = data.avatar
        request(
            {
                apiService.changeAvatar(buildRequestBody(params))
            },
            {
                avatarResult.value = ApiResult(true, data)
            },
            {
                avatarResult.value = ApiResult(false, null, it.errorMsg, it.errCode)
            },
            true
        )
    }

    val nicknameResult = MutableLiveData<ApiResult<Int>>()

    /**
     * Success publishes 0. Failure adds the message and errCode.
     */
    fun changeNickname(name: String) {
        val params = HashMap<String, String>()
        params["nickname"] = name
        request(
            {
                apiService.changeNickname(buildRequestBody(params))
            },
            {
                nicknameResult.value = ApiResult(true, 0)
            },
            {
                nicknameResult.value = ApiResult(false, 0, it.errorMsg, it.errCode)
            },
            true
        )
    }

    val emailResult = MutableLiveData<ApiResult<Int>>()

    /**
     * This works the same way as changeNickname, sending the single "email" field.
     */
    fun changeEmail(name: String) {
        val params = HashMap<String, String>()
        params["email"] = name
        request(
            {
                apiService.changeEmail(buildRequestBody(params))
            },
            {
                emailResult.value = ApiResult(true, 0)
            },
            {
                emailResult.value = ApiResult(false, 0, it.errorMsg, it.errCode)
            },
            true
        )
    }

    /**
     * The smsId is passed by the caller instead of read from CacheUtil. The device fields use
     * different keys than login (appVersion, phoneModel, phoneSerialNo). The result goes into
     * userInfoList, so a successful bind reaches the same observer as a login.
     */
    fun bindWx(mobile: String, captcha: String, smsId: String, avatar: String, nickname: String, openid: String, unionid:String) {
        val params = HashMap<String, String>()
        params["appId"] = AppConfig.appId
        params["appVersion"] = appVersion
        params["osType"] = osType
        params["osVersion"] = osVersion
        params["phoneModel"] = phoneModel
        params["phoneSerialNo"] = serialNo
        params["openId"] = openid
        params["unionId"] = unionid
        params["mobile"] = mobile
        params["captcha"] = captcha
        params["smsId"] = smsId
        params["avatar"] = avatar
        params["nickname"] = nickname
        params["wxAppId"] = AppConfig.wxAppId
        //发起请求
        request(
            {
                apiService.weixinBind(buildRequestBody(params))
            },
            userInfoList,
            true
        )
    }

}
