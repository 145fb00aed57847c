/*
 * Holds one observable, nullable CarKeyInfo that screens sharing this view model can set and
 * watch.
 */
package com.rennefen.digitalcarkey.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CarViewModel : BaseViewModel() {

    val carKeyInfo = MutableLiveData<CarKeyInfo?>()
}
