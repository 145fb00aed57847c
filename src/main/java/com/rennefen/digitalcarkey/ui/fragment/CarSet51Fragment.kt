/*
 * Shows a car-settings tab whose entries open the NFC, GY, GC, model list, user change, car info
 * and GPS screens for the app-wide current car. Results from the GPS view model and the car view
 * model arrive through LiveData observers registered in createObserver. A successful bind or
 * unbind re-requests the key list, and each key-list update re-evaluates whether the GPS entry is
 * shown. A successful password check removes the current car, either as an authorization or as a
 * bound key. The GPS entry either starts binding or, when a GPS device is attached, asks for
 * confirmation before unbinding it.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.getAppViewModel
import com.rennefen.digitalcarkey.app.weight.InputDialog
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.databinding.FragmentCarSetBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.activity.BindGpsActivity51
import com.rennefen.digitalcarkey.ui.activity.CarInfo51Activity
import com.rennefen.digitalcarkey.ui.activity.CarModelListActivity
import com.rennefen.digitalcarkey.ui.activity.ChangeUser51Activity
import com.rennefen.digitalcarkey.ui.activity.GCSet51Activity
import com.rennefen.digitalcarkey.ui.activity.GYSet51Activity
import com.rennefen.digitalcarkey.ui.activity.NFCActivity51
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import com.rennefen.digitalcarkey.viewmodel.request.RequestGpsVM

class CarSet51Fragment : BaseFragment<RequestGpsVM, FragmentCarSetBinding>() {
    private var carKeyInfo: CarKeyInfo? = null

    /**
     * Scoped to this fragment through viewModels() and separate from mViewModel; it handles the
     * key list, key unbinding, authorization deletion and password checks.
     */
    val carViewModel: RequestCarViewModel by viewModels()

    private var inputDialog: InputDialog? = null

    override fun layoutId(): Int = R.layout.fragment_car_set

    override fun createObserver() {
        super.createObserver()

        // Only results whose data equals 1 are handled; results with any other data value are
        // ignored entirely, failures included.
        mViewModel.bindResult.observe(this) {
            if (it != null && it.data == 1) {
                if (it.isSuccess) {
                    ToastUtils.showLong(R.string.operate_success)
                    // The refreshed key list reaches the key-list observer below, which
                    // re-evaluates the GPS entry's visibility.
                    carViewModel.getKeyList(false)
                } else {
                    showMessage(this, it.errorMsg)
                }
            }

        }
        // Only failures are surfaced; a successful delete gives no feedback here.
        carViewModel.getDeleteClockState().observe(this) {
            if (it != null && !it.isSuccess) {
                showMessage(this, it.errorMsg)
            }
        }

        carViewModel.getUnBindKeyState().observe(this) {
            if (it != null) {
                if (it.isSuccess) {
                    carViewModel.getKeyList(false)

                } else {
                    showMessage(this, it.errorMsg)
                }
            }
        }
        carViewModel.getKeyListState().observe(this) {
            updateGpsVisibility()

        }

        // The password check gates removal of the current car: isAuthorizeCar equal to 1 deletes
        // the authorization by carAuthorizeId, and any other value unbinds the digital key by
        // carId and digitalKeyId.
        carViewModel.getVerifyPasswordState().observe(this) {
            if (it != null) {
                if (it.isSuccess) {
                    inputDialog?.dismiss()
                    // The car is read when the result arrives, not when the check was requested,
                    // so a car switch in between changes which car is removed.
                    val carKey = getAppViewModel().currentCar.value
                    if (carKey != null) {
                        if (carKey.isAuthorizeCar == 1) {
                            carViewModel.deleteAuthor(carKey.carAuthorizeId)

                        } else {
                            carViewModel.unBindKey(carKey.carId, carKey.digitalKeyId)

                        }
                    }

                } else {
                    showMessage(this, it.errorMsg)

                }

            }
        }
    }


    // Hides the GPS entry when the car's terminal number already contains the GPS terminal number.
    private fun updateGpsVisibility() {
        val carKeyInfo = getAppViewModel().currentCar.value

        val bGpsDevice = carKeyInfo?.gps
        // No current car or no attached GPS counts as unbound, so the entry stays visible for
        // binding.
        val curBind = if (carKeyInfo == null || bGpsDevice == null) {
            false
        } else {
            // This is a substring match, not equality: a car terminalNo of 860012345 and a GPS
            // terminalNo of 12345 give curBind true and hide the entry.
            carKeyInfo.terminalNo.contains(bGpsDevice.terminalNo)
        }

        requireView().findViewById<TextView>(com.rennefen.digitalcarkey.R.id.tv_gps).visibility =
            if (curBind) View.GONE else View.VISIBLE

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both view models are registered with addLoadingObserve because this screen's requests
        // are split between them.
        addLoadingObserve(mViewModel)
        addLoadingObserve(carViewModel)
        requireView().findViewById<TextView>(com.rennefen.digitalcarkey.R.id.tv_nfc).setOnClickListener {
            ActivityUtils.startActivity(NFCActivity51::class.java)

        }
        requireView().findViewById<TextView>(com.rennefen.digitalcarkey.R.id.tv_gy).setOnClickListener {
            ActivityUtils.startActivity(GYSet51Activity::class.java)

        }
        requireView().findViewById<TextView>(com.rennefen.digitalcarkey.R.id.tv_gc).setOnClickListener {
            ActivityUtils.startActivity(GCSet51Activity::class.java)

        }
        requireView().findViewById<TextView>(com.rennefen.digitalcarkey.R.id.tv_config).setOnClickListener {
            ActivityUtils.startActivity(CarModelListActivity::class.java)

        }
        requireView().findViewById<TextView>(com.rennefen.digitalcarkey.R.id.tv_trans).setOnClickListener {
            ActivityUtils.startActivity(ChangeUser51Activity::class.java)

        }
        requireView().findViewById<TextView>(com.rennefen.digitalcarkey.R.id.tv_edit_car).setOnClickListener {
            // Does nothing when no current car is set or no top activity is available.
            getAppViewModel().currentCar.value?.let { car ->
                ActivityUtils.getTopActivity()?.let { top ->
                    CarInfo51Activity.start(
                        top, car)
                }
            }

        }
        requireView().findViewById<TextView>(com.rennefen.digitalcarkey.R.id.tv_gps).setOnClickListener {
            // let runs even when the chain is null, so a missing car and a car without GPS both
            // fall through to the bind screen.
            getAppViewModel().currentCar.value?.gps.let {
                if (it != null) {
                    showMessage(
                        this@CarSet51Fragment,
                        getString(R.string.unbind_gps_hint),
                        getString(R.string.unbind_gps),
                        getString(R.string.unbind),
                        { unbindGps() },
                        getString(R.string.cancel),
                        { },
                    )

                } else {
                    BindGpsActivity51.start(false)
                }
            }
        }


    }

    /**
     * Re-reads the current car and re-evaluates the GPS entry each time the tab state changes,
     * since the selected car may have changed while the tab was hidden.
     */
    override fun onTabShown(
       shown: Boolean,
       desc: String
    ) {
        super.onTabShown(shown, desc)
        carKeyInfo = getAppViewModel().currentCar.value
        updateGpsVisibility()
    }

    /**
     * Returns silently when there is no current car or no GPS device; otherwise it sends carId and
     * gpsId to the GPS view model.
     */
    fun unbindGps(
    ) {
        getAppViewModel().currentCar.value?.let {
            val bGpsDevice = it.gps
            if (bGpsDevice != null) {
                mViewModel.unbindGps(it.carId, bGpsDevice.gpsId)

            }

        }


    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
