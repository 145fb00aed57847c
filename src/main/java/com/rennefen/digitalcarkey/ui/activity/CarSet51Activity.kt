/*
 * Settings screen for the current car: it sends taps on its rows to other screens, shows the GPS
 * binding, reloads the time zone on each start and runs car deletion behind a password check.
 * Deleting goes in steps: showDeleteDialog opens an InputDialog, onPasswordConfirm sends the
 * password to verifyPassword, and onDeleteVerified then calls deleteAuthor or unBindKey, whose
 * results close the screen. GPS unbinding asks for confirmation first and calls
 * mViewModel.unbindGps, and its result arrives through bindResult. The title and the edit row use
 * the car passed in the intent, while the other actions read appViewModel.currentCar at the moment
 * they run.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.weight.InputDialog
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.data.model.bean.CarSetInfo
import com.rennefen.digitalcarkey.databinding.ActivityCarSetBinding
import com.rennefen.digitalcarkey.kte.R as KteR
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import com.rennefen.digitalcarkey.viewmodel.request.RequestGpsVM
import velveza.app.core.ext.ToolbarHelper
import com.rennefen.digitalcarkey.app.network.api.result.ApiResult

class CarSet51Activity : BaseActivity<RequestGpsVM, ActivityCarSetBinding>() {

    companion object {
        fun start(data: CarKeyInfo) {
            // With no activity on top there is nothing to launch from, so the call does nothing.
            val act = ActivityUtils.getTopActivity() ?: return
            val intent = Intent(act, CarSet51Activity::class.java)
            intent.putExtra(AppConfig.intentKey, data)
            ActivityUtils.startActivity(intent)
        }
    }

    private val carViewModel by viewModels<RequestCarViewModel>()
    /**
     * Holds the dialog from the latest delete tap so onDeleteVerified can close it; it stays null
     * until the first tap.
     */
    private var verifyDialog: InputDialog? = null
    override fun layoutId(): Int = KteR.layout.activity_car_set

    private fun openNfc(it: View) = ActivityUtils.startActivity(NFCActivity51::class.java)
    private fun openGySettings(it: View) = ActivityUtils.startActivity(GYSet51Activity::class.java)
    private fun openGcSettings(it: View) = ActivityUtils.startActivity(GCSet51Activity::class.java)
    private fun openUserConfig(it: View) =
        ActivityUtils.startActivity(UserConfigActivity::class.java)

    private fun openChangeUser(it: View) =
        ActivityUtils.startActivity(ChangeUser51Activity::class.java)

    private fun onEditCarClick(data: CarKeyInfo?, it: View) {
        data?.let {
            CarInfo51Activity.start(this, it)
        }
    }

    private fun onDeleteCarClick(it: View) {
        showDeleteDialog()
    }

    /**
     * A car that has a GPS gets a confirm dialog whose unbind button calls unbindGps; a car
     * without one opens the binding screen.
     */
    private fun onGpsClick(it: View) {
        val carKey = appViewModel.currentCar.value
        if (carKey?.gps != null) {
            showMessage(
                this,
                getString(KteR.string.unbind_gps_hint),
                getString(KteR.string.unbind_gps),
                getString(KteR.string.unbind),
                { this.unbindGps() },
                getString(KteR.string.cancel),
                { }
            )
        } else {
            ActivityUtils.startActivity(BindGpsActivity51::class.java)
        }
    }

    private fun openTimeZone(it: View) {
        ActivityUtils.startActivity(TimeZoneActivity::class.java)
    }

    /**
     * Each request state is linked to the handler that reacts to it: the delete-author result goes
     * to onBindGpsResult and the unbind-key result to onUpdateResult, and both close the screen on
     * success.
     */
    override fun createObserver() {
        super.createObserver()
        carViewModel.carSetInfoState.observe(this) { onTimeZoneChanged(it) }
        mViewModel.bindResult.observe(this) { onOperateResult(it) }
        carViewModel.deleteAuthorState.observe(this) { onBindGpsResult(it) }
        carViewModel.unBindKeyState.observe(this) { onUpdateResult(it) }
        carViewModel.verifyPasswordState.observe(this) { onDeleteVerified(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(mViewModel)
        addLoadingObserve(carViewModel)
        // This car comes from the intent extra set by start and may be null, in which case the
        // edit row does nothing.
        val dataInfo = intent.getParcelableExtra<CarKeyInfo>(AppConfig.intentKey)

        val baseToolbar = findViewById<Toolbar>(R.id.toolbar)
        ToolbarHelper.initClose(
            baseToolbar,
            getString(KteR.string.set) + ' ' + dataInfo?.plateNo,
            onBack = {
                finish()
            }
        )
        findViewById<Label51>(R.id.l_nfc).setOnClickListener { openNfc(it) }
        findViewById<Label51>(R.id.l_gy).setOnClickListener { openGySettings(it) }
        findViewById<Label51>(R.id.l_gc).setOnClickListener { openGcSettings(it) }
        findViewById<Label51>(R.id.l_config).setOnClickListener { openUserConfig(it) }
        findViewById<Label51>(R.id.l_trans_user).setOnClickListener { openChangeUser(it) }
        findViewById<Label51>(R.id.l_edit_car).setOnClickListener { onEditCarClick(dataInfo, it) }
        findViewById<Label51>(R.id.l_delete_car).setOnClickListener { onDeleteCarClick(it) }

        val carKey = appViewModel.currentCar.value
        val gps = carKey?.gps
        // The GPS row is hidden when the car's own terminalNo contains the bound GPS terminalNo,
        // and shown otherwise, including when there is no car or no GPS.
        val gpsIsTerminal: Boolean =
            if (carKey != null && gps != null) carKey.terminalNo.contains(gps.terminalNo) else false

        findViewById<Label51>(R.id.l_gps).apply {
            visibility = if (gpsIsTerminal) View.GONE else View.VISIBLE
        }
        // The row shows the bound terminal number, or the "not bound" text when there is none.
        val terminalNo: String = carKey?.gps?.terminalNo ?: getString(KteR.string.not_bind)
        findViewById<Label51>(R.id.l_time_zone).setOnClickListener { openTimeZone(it) }
        findViewById<Label51>(R.id.l_gps).apply {
            setDesc(terminalNo)
            setOnClickListener { onGpsClick(it) }
        }
    }

    /**
     * This runs on every return to the screen, so the time zone shown is refreshed after
     * TimeZoneActivity closes.
     */
    override fun onStart() {
        super.onStart()
        val dataInfo = appViewModel.currentCar.value
        dataInfo?.let { carViewModel.getCarSetInfo(it.carId) }
    }

    private fun showDeleteDialog() {
        val passwordDialog = InputDialog(this)
        val dialog: InputDialog =
            passwordDialog.setVerifyPasswordType(getString(KteR.string.alert), getString(KteR.string.delete_car_verify), getString(KteR.string.hint_input_login_pwd))
        val confirm = dialog.root.findViewById<TextView>(R.id.tv_confirm)
        confirm.setOnClickListener { onPasswordConfirm(dialog, it) }
        verifyDialog = dialog
        dialog.show()
    }

    private fun onPasswordConfirm(dialog: InputDialog, it: View) {
        val password = dialog.root.findViewById<EditText>(R.id.et_input_password)
        val pwd = password.text.toString()
        // An empty password sends no request, and the dialog stays open.
        if (pwd.isNotEmpty()) {
            carViewModel.verifyPassword(pwd)
        }
    }

    /**
     * On failure the dialog stays open and the error is shown, so the user can try again.
     */
    private fun onDeleteVerified(它: ApiResult<Any?>?) {
        它?.let { it->
            if (it.isSuccess) {
                verifyDialog?.dismiss()
                val carData = appViewModel.currentCar.value
                carData?.let {
                    // A car with isAuthorizeCar equal to 1 is removed by its carAuthorizeId; any
                    // other value unbinds the digital key by carId and digitalKeyId.
                    if (it.isAuthorizeCar == 1) {
                        carViewModel.deleteAuthor(it.carAuthorizeId)
                    } else {
                        carViewModel.unBindKey(it.carId, it.digitalKeyId)
                    }
                }
            } else {
                showMessage(this, it.errorMsg)
            }
        }
    }

    /**
     * Nothing happens when there is no current car or it has no GPS.
     */
    private fun unbindGps() {
        val carKey = appViewModel.currentCar.value
        carKey?.let { info ->
            info.gps?.let { gps ->
                mViewModel.unbindGps(info.carId, gps.gpsId)
            }
        }
    }

    private fun onTimeZoneChanged(它: ApiResult<CarSetInfo?>) {
        if (它.isSuccess) {
            // Only a successful result changes the text; a failure leaves the earlier time zone in
            // place.
            findViewById<Label51>(R.id.l_time_zone).setDesc(它.data?.timeZone)
        }
    }

    private fun onBindGpsResult(它: ApiResult<Any?>?) {
        它?.let { if (it.isSuccess) finish() else showMessage(this, it.errorMsg) }
    }

    private fun onOperateResult(它: ApiResult<Any?>?) {
        它?.let {
            // Only results whose data equals 1 are handled; for any other data value nothing
            // happens, errors included.
            if (it.data == 1) {
                if (it.isSuccess) {
                    ToastUtils.showLong(KteR.string.operate_success)
                    finish()
                } else showMessage(this, it.errorMsg)
            }
        }
    }

    private fun onUpdateResult(它: ApiResult<Any?>?) {
        它?.let {
            if (it.isSuccess) {
                finish()
            } else {
                showMessage(this, it.errorMsg)
            }
        }
    }
}
