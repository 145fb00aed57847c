/*
 * Shows the GPS terminal bound to the current car and lets the user unbind it after a confirmation
 * dialog. The unbind request goes through RequestGpsVM, and its bindResult is observed here. On
 * success, a dialog that cannot be dismissed waits for OK, then raises the shared showNetTip flag,
 * asks RequestCarViewModel to reload the key list and closes the screen. On failure, the error
 * message is shown.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import velveza.app.core.ext.initClose
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.databinding.ActivityNetMoreBinding
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import com.rennefen.digitalcarkey.viewmodel.request.RequestGpsVM
import kotlinx.android.synthetic.main.activity_net_more.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class KeyGpsSetActivity : BaseActivity<BaseViewModel, ActivityNetMoreBinding>() {
    override fun layoutId() = com.rennefen.digitalcarkey.kte.R.layout.activity_net_more
    val gpsViewModel: RequestGpsVM by viewModels()
    val carViewModel: RequestCarViewModel by viewModels()

    override fun createObserver() {
        gpsViewModel.apply {
            bindResult.observe(this@KeyGpsSetActivity) {
                // Null results are ignored. A failure dialog only shows errorMsg and keeps the
                // screen open.
                it?.let { b ->
                    if (b.isSuccess) {
                        this@KeyGpsSetActivity.showMessage(
                            content = this@KeyGpsSetActivity.getString(com.rennefen.digitalcarkey.kte.R.string.operate_success),
                            onOk = {
                                eventViewModel.showNetTip.value = true
                                carViewModel.getKeyList(false)
                                finish()
                            },
                            cancelable = false)
                    } else {
                        this@KeyGpsSetActivity.showMessage(content = b.errorMsg)
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(gpsViewModel)
        // With no current car, the title and terminal number stay unset, and unbindGps sends
        // nothing.
        appViewModel.currentCar.value?.let {
            toolbar.initClose(it.plateNo) {
                finish()
            }
            unbind.desc = it.gps?.terminalNo
        }
        unbind.setOnClickListener {
            this.showMessage(
                content = getString(com.rennefen.digitalcarkey.kte.R.string.hint_unbind_gps),
                cancel = getString(com.rennefen.digitalcarkey.kte.R.string.cancel),
                onOk = { unbindGps() },
                cancelable = false)
        }
    }

    fun unbindGps() {
        // Sends the request only when the current car and its gps are both present, using the
        // car's carId and the gps's gpsId. Otherwise the confirmed tap does nothing.
        appViewModel.currentCar.value?.let {
            it.gps?.let { gps ->
                gpsViewModel.unbindGps(it.carId, gps.gpsId)
            }
        }
    }
}
