/*
 * Binds an NFC card over BLE: tapping the bind button, when the car is connected, shows a
 * non-cancelable progress dialog, sends a fixed hex command and starts a countdown on the button.
 * A main-looper handler ticks the countdown once a second, and reaching zero ends the wait with a
 * timeout dialog. Meanwhile the observer on the shared BLE state stream waits for a received frame
 * starting with "2413", ends the wait without the timeout tip and picks a result dialog from that
 * frame. Both paths go through stopCountDown, which dismisses the progress dialog, cancels pending
 * ticks and re-enables the button.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.ProgressBar
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ConvertUtils
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.ext.showTipDialog
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.databinding.ActivityNfcBindBinding
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.viewmodel.request.DownloadViewModel
import velveza.app.core.ext.initClose
import kotlinx.android.synthetic.main.activity_nfc_bind.*
import me.hgj.jetpackmvvm.demo.app.util.SettingUtil

@SuppressLint("SetTextI18n")
class NFCBindActivity : BaseActivity<DownloadViewModel, ActivityNfcBindBinding>() {

    override fun layoutId() = R.layout.activity_nfc_bind

    /**
     * Seconds left in the current wait, shared by startCountDown, the handler tick and the button
     * label; reset to 30 on each start.
     */
    var countDown = 30

    /**
     * Message id for every countdown tick, so stopCountDown can cancel just these messages.
     */
    val countDownWhat = 100

    override fun initView(savedInstanceState: Bundle?) {
        toolbar.initClose(getString(R.string.bind_nfc)) { finish() }
        btn_bind.setOnClickListener {
            // When the car is not connected, checkConnect has already shown a connect prompt, so
            // no command is sent and no countdown starts.
            if (checkConnect()) {
                showProgressDialog(true)
                BleOperate.getInstance()
                    .sendCommand("241308000000000000000024")
                startCountDown()
            }
        }
    }

    private var handler: Handler? =
        object : Handler(Looper.getMainLooper()) {
            @SuppressLint("MissingPermission")
            override fun handleMessage(msg: Message) {
                if (msg.what == countDownWhat) {
                    removeCallbacksAndMessages(countDownWhat)
                    // The label shows the value before it is decremented: the first tick (sent at
                    // once) shows 30 and the 30th tick, about 29 s later, shows 1, drops the count
                    // to 0 and ends the wait as a timeout.
                    btn_bind.text = "${getString(R.string.bind_nfc)}($countDown)"
                    countDown -= 1
                    if (countDown <= 0) {
                        stopCountDown(true)
                    } else {
                        sendEmptyMessageDelayed(countDownWhat, 1000L)
                    }
                }
            }
        }

    /**
     * Pending ticks are dropped and the handler is nulled so no tick touches views after destroy;
     * every later handler?. call becomes a no-op.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun createObserver() {

        eventViewModel.bleState.observe(this) {
            val hex = it.msg
            // Only received frames with this prefix are treated as the bind response; every other
            // BLE event is ignored.
            if (it.code.code == BLE_CODE.RECEIVE.code && hex.startsWith("2413")) {
                // Stops the wait before the result is read, so a matching frame with an unlisted
                // result value still re-enables the button but shows no dialog.
                stopCountDown(false)
                // byte 2 of the bind response holds the result
                val state = ConvertUtils.hexString2Bytes(hex)[2]
                // The byte is signed, so a value above 0x7F turns negative here and matches no
                // branch.
                when (state.toInt()) {
                    0 -> {
                        val sn = hex.substring(8, 16)
                        // On success, confirming closes this screen and sets showCarState to true.
                        showTipDialog(
                            getString(R.string.bind_nfc_ok),
                            positiveButton = getString(R.string.confirm),
                            positiveAction = {
                                finish()
                                eventViewModel.showCarState.value = true
                            }
                        )
                    }

                    2 -> {
                        showTipDialog(getString(R.string.bind_nfc_illegal))
                    }

                    1 -> {
                        showTipDialog(getString(R.string.bind_nfc_fail))
                    }
                }
            }
        }
    }

    private var progressDialog: MaterialDialog? = null
    /**
     * The dialog is built once on first call and reused afterwards; the flag only chooses show or
     * dismiss.
     */
    private fun showProgressDialog(show: Boolean) {
        if (progressDialog == null) {
            progressDialog = MaterialDialog(this)
                .cancelable(false)
                .cancelOnTouchOutside(false)
                .cornerRadius(12f)
                .customView(
                    viewRes = R.layout.layout_custom_progress_dialog_view,
                )
                .lifecycleOwner(this)
            progressDialog?.view?.setBackgroundColor(0xFFFFFFFF.toInt())
            progressDialog?.getCustomView()?.let {
                it.findViewById<TextView>(R.id.loading_tips).text =
                    it.context.getString(R.string.waite_nfc)
                val progressBar = it.findViewById<ProgressBar>(R.id.progressBar)
                progressBar.indeterminateTintList = SettingUtil.getOneColorStateList(this)
            }
        }
        if (show) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        // Each start resets the count and disables the button so the command cannot be sent again
        // while a response is awaited.
        countDown = 30
        btn_bind.isEnabled = false
        handler?.sendEmptyMessage(countDownWhat)
    }

    /**
     * Shared exit for timeout (showTips true) and a received response (showTips false).
     */
    private fun stopCountDown(showTips: Boolean) {
        showProgressDialog(false)
        handler?.removeMessages(countDownWhat)
        with(btn_bind) {
            isEnabled = true
            text = getString(R.string.bind_nfc)
        }
        if (showTips) {
            // Confirming the timeout tip sets showCarState to true and closes this screen.
            showTipDialog(
                getString(R.string.hint_nfc_timeout),
                positiveAction = {
                    eventViewModel.showCarState.value = true
                    finish()
                }
            )
        }
    }

    /**
     * Returns true only when BleOperate reports the car connected; otherwise offers a reconnect
     * action and returns false.
     */
    private fun checkConnect(): Boolean {
        if (!BleOperate.getInstance().isCarConnected()) {
            showTipDialog(
                getString(R.string.hint_connect_key),
                positiveButton = getString(R.string.connect),
                positiveAction = {
                    BleOperate.getInstance().reconnectIfBackground()
                }
            )
            return false
        }
        return true
    }
}
