/*
 * Holds the user, the login flag, the key list with its selected car, the car state and a
 * main-thread Handler as LiveData that screens observe. userInfo and loginState take their first
 * values from CacheUtil when the model is built, and each set of currentCar also writes into
 * userInfo.
 */
package com.rennefen.digitalcarkey.app.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.data.model.bean.CarStateBean
import com.rennefen.digitalcarkey.data.model.bean.UserInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheUtil

/**
 * App-wide state shared by every screen
 */
class AppViewModel : BaseViewModel() {

    val userInfo = MutableLiveData<UserInfo?>(CacheUtil.getUser())

    val loginState = MutableLiveData<Boolean>(CacheUtil.isLogin())

    // the key list keeps the car picked last (UserInfo._currentCar)
    val currentCar = object : MutableLiveData<CarKeyInfo?>() {
        // postValue also ends in setValue on the main thread, so both paths store the car in
        // userInfo before observers of currentCar are notified. When userInfo holds null, only
        // currentCar changes.
        override fun setValue(value: CarKeyInfo?) {
            userInfo.value?._currentCar = value
            super.setValue(value)
        }
    }

    val carKeyList = MutableLiveData<MutableList<CarKeyInfo>>()

    val carState = MutableLiveData<CarStateBean>()

    val keySelected = MutableLiveData<Boolean>()

    val handler = Handler(Looper.getMainLooper())
}
