/*
 * Requests a verification code for a mobile number and reports the outcome through captchaResult.
 * sendCaptcha builds one parameter map, picks an apiService endpoint by code type, and passes both
 * to the library's request helper, which writes the resulting state into captchaResult.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.ext.toRequestBody
import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.CaptchaResponse
import com.rennefen.digitalcarkey.data.model.enums.CODE_TYPE
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCodeViewModel : BaseViewModel() {

    /**
     * 获取验证码结果
     */
    val captchaResult = MutableLiveData<ResultState<List<CaptchaResponse>>>()

    /**
     * @param mobile 手机号
     * @param sendMode 发送方式
     * @param type 类型
     */
    fun sendCaptcha(mobile: String, sendMode: String, type: CODE_TYPE) {
        // appId comes from AppConfig and areaCode is fixed at "86"; only mobile and sendMode vary
        // per call.
        val params: HashMap<String, String> = HashMap()
        params["appId"] = AppConfig.appId
        params["mobile"] = mobile
        params["areaCode"] = "86"
        params["sendMode"] = sendMode
        // Each listed type maps to its own endpoint. Any other value reaches the else branch, so
        // nothing is sent and captchaResult is left unchanged.
        when(type) {
            CODE_TYPE.USER -> request({ apiService.sendUserCaptcha(toRequestBody(params)) }, captchaResult)
            CODE_TYPE.COMMON -> request({ apiService.sendCommonCaptcha(toRequestBody(params)) }, captchaResult)
            CODE_TYPE.SMS -> request({ apiService.sendSmsCaptcha(toRequestBody(params)) }, captchaResult)
            CODE_TYPE.EMAIL_USER -> request ({ apiService.sendForeignUserCaptcha(toRequestBody(params)) }, captchaResult)
            CODE_TYPE.EMAIL_ALL -> request ({ apiService.sendForeignCaptcha(toRequestBody(params)) }, captchaResult)
            else -> {}
        }
    }
}
