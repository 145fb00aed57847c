/*
 * Binds a terminal number to the car currently selected in the app view model, taking it from
 * typed input or from a camera scan. Tapping the scan icon requests permissions, then starts the
 * scanner, whose result comes back through onActivityResult and fills the input field. Submitting
 * checks the text and hands it to RequestGpsVM.bindGps, and the bindResult observer shows either
 * the error or a success dialog. Closing that dialog calls navigateAfterBind, which uses the
 * returnToCarList flag read from the launching intent in initView.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.permissionx.guolindev.PermissionX
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.getAppViewModel
import com.rennefen.digitalcarkey.databinding.ActivityBindGps51Binding
import com.rennefen.digitalcarkey.viewmodel.request.RequestGpsVM
import velveza.app.core.ext.initClose
import me.hgj.jetpackmvvm.ext.util.isTerminal

class BindGpsActivity51 : BaseActivity<RequestGpsVM, ActivityBindGps51Binding>() {

    /**
     * Defaults to true and is replaced in initView by the launch extra; after a successful bind it
     * decides between opening CarListActivity and just closing this screen.
     */
    private var returnToCarList = true
    /**
     * Passed to ScanUtil.startScan and matched again in onActivityResult, so only results for this
     * request fill the input.
     */
    private val scanRequestCode = 1000

    override fun layoutId(): Int = com.rennefen.digitalcarkey.kte.R.layout.activity_bind_gps_51

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar).initClose(
            getString(com.rennefen.digitalcarkey.kte.R.string.bind_gps)
        ) { finish() }

        addLoadingObserve(mViewModel)

        findViewById<Button>(R.id.btn_submit).setOnClickListener { submitTerminal() }
        findViewById<ImageView>(R.id.iv_scan).setOnClickListener { requestCameraPermission() }

        // A launch without the extra reads the default true, so after a bind it goes back to the
        // car list just as start(true) would.
        returnToCarList = intent.getBooleanExtra(AppConfig.intentKey, true)
    }

    override fun createObserver() {
        // Null results are ignored; the success dialog cannot be cancelled, so the user can only
        // leave it through the positive button, which runs navigateAfterBind.
        mViewModel.bindResult.observe(this) { result ->
            result?.let {
                if (it.isSuccess()) {
                    showMessage(
                        getString(com.rennefen.digitalcarkey.kte.R.string.operate_success),
                        positiveButtonClick = { navigateAfterBind() },
                        cancelable = false
                    )
                } else {
                    // On failure the screen stays open with the input unchanged, so the user can
                    // correct it and submit again.
                    showMessage(it.errorMsg)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and returns without data are ignored; resultCode itself is not
        // checked.
        if (requestCode == scanRequestCode && data != null) {
            // A null originalValue becomes an empty string, and an empty value never overwrites
            // what the user already typed.
            data.getParcelableExtra<HmsScan>("SCAN_RESULT")
                ?.let { it.originalValue ?: "" }
                ?.let { if (it.isNotEmpty()) setInputText(it) }
        }
    }

    private fun requestCameraPermission() {
        // Scanning starts only when every requested permission is granted; on any denial nothing
        // happens beyond the PermissionX dialogs.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .onExplainRequestReason { scope, list ->
                scope.showRequestReasonDialog(
                    list,
                    this.getString(com.rennefen.digitalcarkey.kte.R.string.hint_permission_avatar),
                    this.getString(com.rennefen.digitalcarkey.kte.R.string.agree),
                    this.getString(com.rennefen.digitalcarkey.kte.R.string.refuse)
                )
            }
            .onForwardToSettings { scope, list ->
                scope.showForwardToSettingsDialog(
                    list,
                    this.getString(com.rennefen.digitalcarkey.kte.R.string.hint_permission_open),
                    this.getString(com.rennefen.digitalcarkey.kte.R.string.set)
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) startScan()
            }
    }

    private fun startScan() {
        ScanUtil.startScan(
            this,
            scanRequestCode,
            HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(0)
                .create()
        )
    }

    private fun submitTerminal() {
        // With no current car selected nothing is sent and no message is shown.
        val carKeyInfo = getAppViewModel().currentCar.value ?: return
        // Trimmed so spaces around scanned or typed text do not fail the isTerminal check.
        val term = findViewById<EditText>(R.id.et_input).text.toString().trim()
        if (term.isTerminal()) {
            mViewModel.bindGps(carKeyInfo.carId, term)
        } else {
            // Input that fails isTerminal never reaches the view model; only a toast is shown.
            ToastUtils.showLong(com.rennefen.digitalcarkey.kte.R.string.hint_input_terminal)
        }
    }

    private fun navigateAfterBind() {
        if (returnToCarList) {
            startActivity(
                Intent(this, CarListActivity::class.java).apply {
                    // CLEAR_TOP removes the activities above an existing CarListActivity, this
                    // screen included, so Back does not return here.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            )
        } else {
            finish()
        }
    }

    private fun setInputText(value: String) {
        findViewById<EditText>(R.id.et_input).setText(value)
    }

    companion object {
        fun start(returnToCarList: Boolean) {
            // With no activity on top, the call returns without launching anything.
            val activity = ActivityUtils.getTopActivity() ?: return
            ActivityUtils.startActivity(Intent(activity, BindGpsActivity51::class.java).apply {
                putExtra(AppConfig.intentKey, returnToCarList)
            })
        }
    }
}
