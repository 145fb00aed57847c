/*
 * Lets the user bind a terminal to the current car. The number is typed, or filled in from a
 * camera scan, then checked with isTerminal and sent through RequestGpsVM.bindGps. Scanning first
 * asks for the CAMERA permission and then starts ScanUtil with request code 1000; the result comes
 * back through onActivityResult, which copies the scanned original value into the same input
 * field. createObserver watches bindResult and shows either a success message whose button closes
 * the screen, or the returned error.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.ToastUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.permissionx.guolindev.PermissionX
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.databinding.ActivityBindGpsBinding
import com.rennefen.digitalcarkey.viewmodel.request.RequestGpsVM
import me.hgj.jetpackmvvm.ext.util.isTerminal
import velveza.app.core.ext.initClose

class BindGpsActivity : BaseActivity<RequestGpsVM, ActivityBindGpsBinding>() {

    override fun layoutId(): Int = com.rennefen.digitalcarkey.kte.R.layout.activity_bind_gps

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar).initClose(
            getString(com.rennefen.digitalcarkey.kte.R.string.bind_gps)
        ) { finish() }
        addLoadingObserve(mViewModel)
        findViewById<ImageView>(R.id.iv_scan).setOnClickListener {
            // The scan starts only when the permission is granted; a denial does nothing and shows
            // no message.
            PermissionX.init(this).permissions(Manifest.permission.CAMERA).request { allGranted, _, _ ->
                if (allGranted) ScanUtil.startScan(this, 1000, HmsScanAnalyzerOptions.Creator().setHmsScanTypes(0).create())
            }
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // With no current car the click is ignored without any feedback.
            val car = appViewModel.currentCar.value ?: return@setOnClickListener
            val term = findViewById<EditText>(R.id.et_input).text.toString().trim()
            if (term.isTerminal()) {
                mViewModel.bindGps(car.carId, term)
            } else {
                ToastUtils.showLong(com.rennefen.digitalcarkey.kte.R.string.hint_input_terminal)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.bindResult.observe(this) {
            if (it.isSuccess) {
                showMessage(
                    getString(com.rennefen.digitalcarkey.kte.R.string.operate_success),
                    positiveButtonClick = { finish() },
                    cancelable = false
                )
            } else {
                showMessage(it.errorMsg)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that carries an HmsScan under SCAN_RESULT is used, whatever its request or
        // result code; a missing intent or extra returns early.
        val scan = data?.getParcelableExtra<HmsScan>("SCAN_RESULT") ?: return
        findViewById<EditText>(R.id.et_input).setText(scan.originalValue)
    }
}
