/*
 * Wraps the car-related server calls in one view model. Most action methods build a request,
 * either an inline apiService call or one of the RequestCarViewModel…Closure objects, and pass it
 * to the library's request helper with a success handler and a failure handler. Each handler
 * writes an ApiResult into one of the MutableLiveData fields below, and screens observe it through
 * the field or its matching getter. Some fields are shared by several actions, so observers tell
 * them apart by the payload. getKeyList also updates the app-wide car list and current car held by
 * appViewModel.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.ext.toRequestBody
import com.rennefen.digitalcarkey.app.network.api.result.ApiResult
import com.rennefen.digitalcarkey.app.network.apiService
import com.rennefen.digitalcarkey.data.model.bean.AuthorBean
import com.rennefen.digitalcarkey.data.model.bean.CarImgBean
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.data.model.bean.CarSetInfo
import com.rennefen.digitalcarkey.data.model.bean.ClockBean
import com.rennefen.digitalcarkey.data.model.bean.JCBean
import com.rennefen.digitalcarkey.data.model.bean.KeyLog
import com.rennefen.digitalcarkey.data.model.bean.KeyLogBean
import com.rennefen.digitalcarkey.data.model.bean.RailBean
import com.rennefen.digitalcarkey.data.model.bean.RemoteConfigBean
import com.rennefen.digitalcarkey.data.model.bean.VersionBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestCarViewModel : BaseViewModel() {

    @JvmField var addOrEditAuthorState = MutableLiveData<ApiResult<Int>>()
    @JvmField var authorState = MutableLiveData<ApiResult<AuthorBean>>()
    @JvmField var carSetInfoState = MutableLiveData<ApiResult<CarSetInfo>>()
    @JvmField var carKeyInfoState = MutableLiveData<ApiResult<CarKeyInfo>>()
    @JvmField var changePlateNoState = MutableLiveData<ApiResult<Int>>()
    @JvmField var changeUserState = MutableLiveData<ApiResult<Int>>()
    @JvmField var deleteAuthorState = MutableLiveData<ApiResult<Int>>()
    @JvmField var addOrEditClockState = MutableLiveData<ApiResult<Int>>()
    @JvmField var deleteClockState = MutableLiveData<ApiResult<Int>>()
    @JvmField var unBindKeyState = MutableLiveData<ApiResult<Int>>()
    @JvmField var keyLogState = MutableLiveData<ApiResult<KeyLogBean>>()
    /**
     * This is the only field holding ResultState instead of ApiResult, because shareList fills it
     * through the request overload that takes a state holder rather than handlers.
     */
    @JvmField var shareListState = MutableLiveData<ResultState<MutableList<AuthorBean>>>()
    @JvmField var quitState = MutableLiveData<ApiResult<Int>>()
    @JvmField var jcListState = MutableLiveData<ApiResult<MutableList<JCBean>>>()
    @JvmField var deleteJcState = MutableLiveData<ApiResult<Int>>()
    @JvmField var jcState = MutableLiveData<ApiResult<JCBean>>()
    @JvmField var verifyPasswordState = MutableLiveData<ApiResult<Int>>()
    @JvmField var versionListState = MutableLiveData<ApiResult<MutableList<VersionBean>>>()
    @JvmField var keyListState = MutableLiveData<ApiResult<MutableList<CarKeyInfo>>>()
    @JvmField var carImagesState = MutableLiveData<ApiResult<MutableList<CarImgBean>>>()
    @JvmField var remoteConfigState = MutableLiveData<ApiResult<RemoteConfigBean>>()
    @JvmField var putRemoteConfigState = MutableLiveData<ApiResult<Int>>()
    @JvmField var railListState = MutableLiveData<ApiResult<MutableList<RailBean>>>()
    @JvmField var railState = MutableLiveData<ApiResult<Int>>()
    @JvmField var clockListState = MutableLiveData<ApiResult<MutableList<ClockBean>>>()
    @JvmField var startSecondState = MutableLiveData<ApiResult<Int>>()


    /**
     * The final false is the show-dialog flag that getKeyList passes as isShowDialog. A null
     * response becomes ApiResult(true, null), since the null-safe toMutableList call passes null
     * through.
     */
    fun getJCList(carId: String) {
        request(
            RequestCarViewModelGetJCListClosure(carId),
            {
                jcListState.value = ApiResult(true, it?.toMutableList())
            },
            {
                jcListState.value = ApiResult(false, null, it.errorMsg, it.errCode)
            },
            false
        )
    }

    /**
     * Refreshes the user's cars and picks the current car. If appViewModel.userInfo has no value
     * when the response arrives, the success branch does nothing at all, and even keyListState is
     * not updated.
     */
    fun getKeyList(isShowDialog: Boolean) {
        request(
            RequestCarViewModelGetKeyListClosure(),
            { res ->
                appViewModel.userInfo.value?.let {
                    val car = it._currentCar
                    // A null or empty list clears the current car. Otherwise the previously
                    // selected car is matched by carId. For example, with a current carId of "B"
                    // and a response of [A, B], B is re-posted as the fresh object; with [A, C], A
                    // becomes current.
                    if (!res.isNullOrEmpty()) {
                        car?.let { current ->
                            var isChange: Boolean = false
                            // keep the previously selected car if it is still in the list
                            for (item in res) {
                                if (item.carId == current.carId) {
                                    appViewModel.currentCar.postValue(item)
                                    isChange = true
                                    break
                                }
                            }
                            if (!isChange) {
                                appViewModel.currentCar.postValue(res[0])
                            }
                        } ?: run {
                            // With no previous selection this branch sets the value synchronously,
                            // while the other branches use postValue, which delivers later on the
                            // main thread.
                            appViewModel.currentCar.value = res[0]
                        }

                    } else {
                        appViewModel.currentCar.postValue(null)
                    }

                    // carKeyList is set immediately, so its observers can see the new list before
                    // a posted currentCar change arrives.
                    appViewModel.carKeyList.value = res?.toMutableList()
                    keyListState.postValue(ApiResult(true, res?.toMutableList()))
                }
            },
            {
                // On failure the current car falls back to the one stored in userInfo, so a failed
                // refresh leaves the selection as the user record has it.
                appViewModel.userInfo.value?.let {
                    appViewModel.currentCar.value = it._currentCar
                }
                keyListState.postValue(ApiResult(false, null, it.errorMsg, it.errCode))
            },
            isShowDialog
        )
    }


    fun getVerifyPasswordState(): MutableLiveData<ApiResult<Int>> {
        return verifyPasswordState
    }

    fun getJcState(): MutableLiveData<ApiResult<JCBean>> {
        return jcState
    }

    fun getJcListState(): MutableLiveData<ApiResult<MutableList<JCBean>>> {
        return jcListState
    }

    fun getDeleteJcState(): MutableLiveData<ApiResult<Int>> {
        return deleteJcState
    }

    fun getQuitState(): MutableLiveData<ApiResult<Int>> {
        return quitState
    }

    fun getShareListState(): MutableLiveData<ResultState<MutableList<AuthorBean>>> {
        return shareListState
    }

    fun getKeyLogState(): MutableLiveData<ApiResult<KeyLogBean>> {
        return keyLogState
    }

    fun getUnBindKeyState(): MutableLiveData<ApiResult<Int>> {
        return unBindKeyState
    }

    fun getDeleteClockState(): MutableLiveData<ApiResult<Int>> {
        return deleteClockState
    }

    fun getAddOrEditClockState(): MutableLiveData<ApiResult<Int>> {
        return addOrEditClockState
    }

    /**
     * The success handler reads the first element's startSecond and relies on the response being
     * non-null with at least one entry, because the !! and the index throw otherwise. A failure
     * reports 0 seconds.
     */
    fun getStartTime(carId: String) {
        request(RequestCarViewModelGetStartTimeClosure(carId), {
            startSecondState.value = ApiResult(true, it!![0].startSecond)
        }, {
            startSecondState.value = ApiResult(false, 0, it.errorMsg, it.errCode)
        }, false)
    }


    fun getDeleteAuthorState(): MutableLiveData<ApiResult<Int>> {
        return deleteAuthorState
    }

    fun getChangeUserState(): MutableLiveData<ApiResult<Int>> {
        return changeUserState
    }

    fun quit(mobile: String) {
        val hashMap = HashMap<String, String>()
        hashMap["mobile"] = mobile
        hashMap["captcha"] = "0000000"
        hashMap["smsId"] = "00000000-0000-0000-0000-000000000000"
        request({ apiService().quit(toRequestBody(hashMap)) }, {
            quitState.value = ApiResult(true, 0)
        }, {
            quitState.value = ApiResult(false, 0, it.errorMsg, it.errCode)
        }, false)
    }

    /**
     * The server answer is a list, and only its first element is published on jcState.
     */
    fun addJC(carId: String, beginTime: String, endTime: String) {
        val hashMap = HashMap<String, String>()
        hashMap["carId"] = carId
        hashMap["beginTime"] = beginTime
        hashMap["endTime"] = endTime
        request({ apiService().addShare(toRequestBody(hashMap)) }, {
            jcState.value = ApiResult(true, it[0])
        }, {
            jcState.value = ApiResult(false, null, it.errorMsg, it.errCode)
        }, false)
    }

    /**
     * Shares carKeyInfoState with bindKey. A success here carries null data, whereas bindKey's
     * success carries the CarKeyInfo it bound, which lets observers tell the two apart.
     */
    fun scanBind(plateNo: String, ter: String) {
        val hashMap = HashMap<String, String>()
        hashMap["plateNo"] = plateNo
        hashMap["terminalNo"] = ter
        // The final true asks the request helper to show its loading dialog.
        request({ apiService().scanBind(toRequestBody(hashMap)) }, {
            carKeyInfoState.value = ApiResult(true, null)
        }, {
            carKeyInfoState.value = ApiResult(false, null, it.errorMsg, it.errCode)
        }, true)
    }


    /**
     * Both outcomes carry KeyLogBean(logs, isCache), so the observer knows which batch was
     * uploaded and whether it came from the cache, for example to drop cached logs only on
     * success. The failure result has no error code.
     */
    fun addKeyOperateLog(logs: MutableList<KeyLog>, isCache: Boolean) {
        request({ apiService().addOperateLog(toRequestBody(logs)) }, {
            keyLogState.value = ApiResult(true, KeyLogBean(logs, isCache))
        }, {
            keyLogState.value = ApiResult(false, KeyLogBean(logs, isCache), it.errorMsg)
        }, false)
    }


    fun shareList(isShowDialog: Boolean = true) {
        // The library overload writes loading, success and error states into shareListState
        // itself, and the dialog flag defaults to true.
        request(RequestCarViewModelShareListClosure(), shareListState, isShowDialog)
    }


    fun addOrEditAuthor(data: AuthorBean) {
        // isAdd is true only when the author's id is an empty string. The closure receives that
        // flag, this view model and the bean.
        val isAdd = data.id == ""
        request(RequestCarViewModelAddOrEditAuthorClosure(isAdd, this, data), {
            addOrEditAuthorState.value = ApiResult(true, 0)
        }, {
            addOrEditAuthorState.value = ApiResult(false, 0, it.errorMsg, it.errCode)
        }, false)
    }

    fun addOrEditClock(param: ClockBean, isAdd: Boolean) {
        request(RequestCarViewModelAddOrEditClockClosure(isAdd, this, param), {
            addOrEditClockState.value = ApiResult(true, 0)
        }, {
            // Clock, rail and JC failures publish 1 as the payload while their successes publish
            // 0, so the Int also signals the outcome.
            addOrEditClockState.value = ApiResult(false, 1, it.errorMsg, it.errCode)
        }, false)
    }

    fun unBindKey(carId: String, digitalKeyId: String) {
        val hashMap = HashMap<String, String>()
        hashMap["carId"] = carId
        hashMap["digitalKeyId"] = digitalKeyId
        request({ apiService().unbindDigitalKey(toRequestBody(hashMap)) }, {
            unBindKeyState.value = ApiResult(true, 0)
        }, {
            unBindKeyState.value = ApiResult(false, 1, it.errorMsg)
        }, true)
    }


    /**
     * lat, lng and radius are sent as strings through template conversion; for example lat 31.5
     * becomes "31.5" and radius 200 becomes "200".
     */
    fun addOrEditRail(
        id: String,
        carId: String,
        name: String,
        lat: Double,
        lng: Double,
        radius: Int
    ) {
        val isAdd = id.isNotEmpty()
        val hashMap = HashMap<String, String>()
        hashMap["name"] = name
        hashMap["carId"] = carId
        hashMap["lat"] = "$lat"
        hashMap["lng"] = "$lng"
        hashMap["radius"] = "$radius"
        if (isAdd) {
            // The id is sent as fenceId only when it is non-empty, and the same flag is passed to
            // the closure.
            hashMap["fenceId"] = id
        }
        // Shares railState with deleteRail, so an observer gets 0 on success from either call.
        request(RequestCarViewModelAddOrEditRailClosure(isAdd, this, hashMap), {
            railState.value = ApiResult(true, 0)
        }, {
            railState.value = ApiResult(false, 1, it.errorMsg, it.errCode)
        }, false)
    }


    fun verifyPassword(pwd: String) {
        val hashMap = HashMap<String, String>()
        hashMap["password"] = pwd
        request({ apiService().verifyPassword(toRequestBody(hashMap)) }, {
            verifyPasswordState.value = ApiResult(true, 0)
        }, {
            verifyPasswordState.value = ApiResult(false, 0, it.errorMsg)
        }, false)
    }

    fun bindKey(data: CarKeyInfo, plateNo: String, sign: String) {
        val hashMap = HashMap<String, String>()
        hashMap["plateNo"] = plateNo
        hashMap["terminalNo"] = data.terminalNo
        hashMap["macAddress"] = data.macAddress
        hashMap["signature"] = sign
        request({ apiService().bindDigitalKey(toRequestBody(hashMap)) }, {
            // The bound CarKeyInfo is echoed back on both success and failure, so the screen can
            // still identify the key after an error.
            carKeyInfoState.value = ApiResult(true, data)
        }, {
            carKeyInfoState.value = ApiResult(false, data, it.errorMsg, it.errCode)
        }, true)
    }

    fun changePlateNo(carId: String, plateNo: String) {
        val hashMap = HashMap<String, String>()
        hashMap["carId"] = carId
        hashMap["plateNo"] = plateNo
        request({ apiService().changePlateNo(toRequestBody(hashMap)) }, {
            changePlateNoState.value = ApiResult(true, 0)
        }, {
            changePlateNoState.value = ApiResult(false, 0, it.errorMsg)
        }, true)
    }


    fun changeUser(carId: String, destPhone: String) {
        val hashMap = HashMap<String, String>()
        hashMap["carId"] = carId
        hashMap["mobile"] = destPhone
        request({ apiService().changeCarUser(toRequestBody(hashMap)) }, {
            changeUserState.value = ApiResult(true, 0)
        }, {
            changeUserState.value = ApiResult(false, 0, it.errorMsg)
        }, false)
    }

    /**
     * Publishes 2 on success into the field also used by addOrEditAuthor, which publishes 0. An
     * observer of addOrEditAuthorState can therefore tell a foreign-user authorization (2) from an
     * ordinary add or edit (0).
     */
    fun createUserAddAuthorize(data: AuthorBean) {
        request({ apiService().addForeignAuthorize(toRequestBody(data)) }, {
            addOrEditAuthorState.value = ApiResult(true, 2)
        }, {
            addOrEditAuthorState.value = ApiResult(false, 0, it.errorMsg, it.errCode)
        }, false)
    }


    fun getAddOrEditAuthorStateProperty(): MutableLiveData<ApiResult<Int>> {
        return addOrEditAuthorState
    }

    fun getAuthorState(): MutableLiveData<ApiResult<AuthorBean>> {
        return authorState
    }

    fun getCarKeyInfoState(): MutableLiveData<ApiResult<CarKeyInfo>> {
        return carKeyInfoState
    }

    fun getCarSetInfoState(): MutableLiveData<ApiResult<CarSetInfo>> {
        return carSetInfoState
    }


    fun getChangePlateNoState(): MutableLiveData<ApiResult<Int>> {
        return changePlateNoState
    }


    fun getCarImages() {
        request(RequestCarViewModelGetCarImagesClosure(), {
            // No null-safe call is used here, unlike getJCList, so the callback value is treated
            // as non-null.
            carImagesState.value = ApiResult(true, it.toMutableList())
        }, {
            carImagesState.value = ApiResult(false, null, it.errorMsg, it.errCode)
        }, true)
    }

    fun getCarSetInfo(carId: String) {
        request(RequestCarViewModelGetCarSetInfoClosure(carId), {
            // Only the first settings entry is published, and an empty list throws on the index.
            carSetInfoState.value = ApiResult(true, it[0])
        }, {
            carSetInfoState.value = ApiResult(false, null, it.errorMsg, it.errCode)
        }, false)
    }

    fun getKeyListState(): MutableLiveData<ApiResult<MutableList<CarKeyInfo>>> {
        return keyListState
    }

    fun keyVersionList(deviceCateId: String) {
        request(RequestCarViewModelKeyVersionListClosure(deviceCateId), {
            versionListState.value = ApiResult(true, it?.toMutableList())
        }, {
            // On failure an empty list is published instead of null, so observers can iterate
            // without a null check. The error code is not passed on.
            versionListState.value = ApiResult(false, arrayListOf(), it.errorMsg)
        }, false)
    }

    fun getVersionListState(): MutableLiveData<ApiResult<MutableList<VersionBean>>> {
        return versionListState
    }

    fun getCarImagesState(): MutableLiveData<ApiResult<MutableList<CarImgBean>>> {
        return carImagesState
    }

    fun getClockList(carId: String) {
        request(RequestCarViewModelGetClockListClosure(carId), {
            clockListState.value = ApiResult(true, it?.toMutableList())
        }, {
            clockListState.value = ApiResult(false, null, it.errorMsg, it.errCode)
        }, false)
    }


    fun getClockListState(): MutableLiveData<ApiResult<MutableList<ClockBean>>> {
        return clockListState
    }


    fun getStartSecondState(): MutableLiveData<ApiResult<Int>> {
        return startSecondState
    }

    fun deleteShare(bean: AuthorBean) {
        // The deleted bean is returned in both outcomes so the list screen knows which share entry
        // the result refers to.
        request(RequestCarViewModelDeleteShareClosure(bean), {
            authorState.value = ApiResult(true, bean)
        }, {
            authorState.value = ApiResult(false, bean, it.errorMsg)
        }, false)
    }

    fun deleteAuthor(id: String) {
        request(RequestCarViewModelDeleteAuthorClosure(id), {
            deleteAuthorState.value = ApiResult(true, 0)
        }, {
            deleteAuthorState.value = ApiResult(false, 0, it.errorMsg)
        }, false)
    }

    /**
     * Enabling or disabling a clock reports through deleteClockState, the same field deleteClock
     * uses, so one observer handles both actions with 0 for success and 1 for failure.
     */
    fun enableClock(isAdd: Boolean, clockId: String) {
        val hashMap = HashMap<String, String>()
        hashMap["clockId"] = clockId
        request(RequestCarViewModelEnableClockClosure(isAdd, this, hashMap), {
            deleteClockState.value = ApiResult(true, 0)
        }, {
            deleteClockState.value = ApiResult(false, 1, it.errorMsg, it.errCode)
        }, false)
    }

    fun deleteClock(clockId: String) {
        val hashMap = HashMap<String, String>()
        hashMap["clockId"] = clockId
        request({ apiService().deleteClock(toRequestBody(hashMap)) }, {
            deleteClockState.value = ApiResult(true, 0)
        }, {
            deleteClockState.value = ApiResult(false, 1, it.errorMsg, it.errCode)
        }, false)
    }

    fun deleteRail(id: String) {
        request(RequestCarViewModelDeleteRailClosure(id), {
            railState.value = ApiResult(true, 0)
        }, {
            railState.value = ApiResult(false, 1, it.errorMsg, it.errCode)
        }, false)
    }

    fun deleteJC(shareId: String) {
        val hashMap = HashMap<String, String>()
        hashMap["shareId"] = shareId
        request({ apiService().deleteShare(toRequestBody(hashMap)) }, {
            deleteJcState.value = ApiResult(true, 0)
        }, {
            deleteJcState.value = ApiResult(false, 1, it.errorMsg, it.errCode)
        }, false)
    }


    fun getPutRemoteConfigState(): MutableLiveData<ApiResult<Int>> {
        return putRemoteConfigState
    }

    fun getRemoteConfigState(): MutableLiveData<ApiResult<RemoteConfigBean>> {
        return remoteConfigState
    }

    fun putRemoteConfig(data: RemoteConfigBean) {
        request({ apiService().putDigitalKeyConfig(toRequestBody(data)) }, {
            putRemoteConfigState.value = ApiResult(true, 0)
        }, {
            // Unlike the other Int results, a failure here carries null data instead of a number.
            putRemoteConfigState.value = ApiResult(false, null, it.errorMsg, it.errCode)
        }, false)
    }

    fun getRemoteConfig(id: String) {
        request(RequestCarViewModelGetRemoteConfigClosure(id), {
            // Expects a non-null, non-empty list and publishes its first configuration.
            remoteConfigState.value = ApiResult(true, it!![0])
        }, {
            remoteConfigState.value = ApiResult(false, null, it.errorMsg, it.errCode)
        }, false)
    }

    fun getRailList(carId: String) {
        request(RequestCarViewModelGetRailListClosure(carId), {
            railListState.value = ApiResult(true, it.toMutableList())
        }, {
            railListState.value = ApiResult(false, null, it.errorMsg, it.errCode)
        }, false)
    }

    fun getRailListState(): MutableLiveData<ApiResult<MutableList<RailBean>>> {
        return railListState
    }


    fun getRailState(): MutableLiveData<ApiResult<Int>> {
        return railState
    }
}
