/*
 * Carries BLE state and log lines plus signals between screens, such as bind, unbind, key change,
 * close and payment result. The MutableLiveData fields keep their last value, so an observer that
 * registers later receives it at once. The other fields use the library's EventLiveData.
 */
package com.rennefen.digitalcarkey.app.event

import androidx.lifecycle.MutableLiveData
import com.rennefen.digitalcarkey.data.model.bean.AutoLoginBean
import com.rennefen.digitalcarkey.data.model.bean.BleState
import com.rennefen.digitalcarkey.data.model.bean.VersionBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * App-wide events: BLE frames and log lines, and screens telling each other what changed
 */
class EventViewModel : BaseViewModel() {

    val bleState = MutableLiveData<BleState>()

    val logAdded = MutableLiveData<String>()

    val autoLoginEvent = EventLiveData<AutoLoginBean>()

    val unbindEvent = EventLiveData<Boolean>()

    val bindEvent = EventLiveData<Boolean>()

    val keyChanged = EventLiveData<Boolean>()

    val showCarState = MutableLiveData<Boolean>()

    val showNetTip = MutableLiveData<Boolean>()

    val closeEvent = EventLiveData<Boolean>()

    val payResultEvent = EventLiveData<Boolean>()

    /**
     * Typed as nullable, so observers must handle a null path.
     */
    val selectFilePath = MutableLiveData<String?>()

    val selectedVersion = MutableLiveData<VersionBean>()
}
