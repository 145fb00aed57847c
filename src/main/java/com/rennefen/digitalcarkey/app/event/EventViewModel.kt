package com.rennefen.digitalcarkey.app.event

import androidx.lifecycle.MutableLiveData
import com.rennefen.digitalcarkey.data.model.bean.AutoLoginBean
import com.rennefen.digitalcarkey.data.model.bean.BleState
import com.rennefen.digitalcarkey.data.model.bean.VersionBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * App-wide events: BLE frames and log lines, and screens telling each other what changed
 */
class EventViewModel : BaseViewModel() {

    val bleState = MutableLiveData<BleState>()

    val logAdded = MutableLiveData<String>()

    val autoLoginEvent = MutableLiveData<AutoLoginBean>()

    val unbindEvent = MutableLiveData<Boolean>()

    val bindEvent = MutableLiveData<Boolean>()

    val keyChanged = MutableLiveData<Boolean>()

    val showCarState = MutableLiveData<Boolean>()

    val showNetTip = MutableLiveData<Boolean>()

    val closeEvent = MutableLiveData<Boolean>()

    val payResultEvent = MutableLiveData<Boolean>()

    val selectFilePath = MutableLiveData<String?>()

    val selectedVersion = MutableLiveData<VersionBean>()
}
