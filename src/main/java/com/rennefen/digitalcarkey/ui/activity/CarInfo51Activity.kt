/*
 * Edits the plate number of one car: the car arrives as a parcelable extra, a picker view chooses
 * a new plate, and saving sends the car id and plate to RequestCarViewModel. createObserver
 * handles the result from changePlateNoState, and start packs the car into the intent.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import velveza.app.core.ext.initClose
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.databinding.ActivityCarInfo51Binding
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import kotlinx.android.synthetic.main.activity_car_info_51.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CarInfo51Activity: BaseActivity<BaseViewModel, ActivityCarInfo51Binding>() {

    override fun layoutId() = R.layout.activity_car_info_51

    val requestViewModel by viewModels<RequestCarViewModel>()

    var carInfo: CarKeyInfo? = null
    /**
     * Starts as the car's current plate and changes only when the picker reports a pick, so saving
     * without picking resends the old plate.
     */
    var plateNo: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        toolbar.initClose(getString(R.string.edit_car)) {
            finish()
        }
        // If the extra is missing, carInfo stays null and both the plate row and the save button
        // do nothing.
        carInfo = intent.getParcelableExtra<CarKeyInfo?>(AppConfig.intentKey)

        addLoadingObserve(requestViewModel)
        carInfo?.let {
            l_plate.setDesc(it.plateNo)
            plateNo = it.plateNo
        }
        l_plate.setOnClickListener {
            carInfo?.let {
                plate_no_view.showView(true, it)
            }
        }
        plate_no_view.init(this)
        plate_no_view.setOnActonListener{isPickerClick, plate, carKeyInfo->
            plate_no_view.showView(false, null)
            // The picker hides on every callback, but the plate is taken only on a pick; the
            // server is updated only on save.
            if (isPickerClick) {
                plateNo = plate
                l_plate.setDesc(plateNo)
            }
        }
        btn_save.setOnClickListener {
            carInfo?.let {
                requestViewModel.changePlateNo(it.carId, plateNo)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        plate_no_view.hide()
    }
    override fun createObserver() {
        requestViewModel.changePlateNoState.observe(this) {
            it?.let {
                if (it.isSuccess()) {
                    // On success the screen closes once the user confirms the message; on failure
                    // it stays open.
                    showMessage(getString(R.string.operate_success), positiveAction = {
                        finish()
                    })
                }else {
                    showMessage(it.errorMsg)
                }
            }
        }
    }

    companion object{
        fun start(act: Activity, car: CarKeyInfo) {
            val intent = Intent(act, CarInfo51Activity::class.java)
            intent.putExtra(AppConfig.intentKey, car)
            ActivityUtils.startActivity(intent)
        }
    }
}
