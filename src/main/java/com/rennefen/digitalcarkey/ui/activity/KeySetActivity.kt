/*
 * Runs the settings screen for the currently selected car key. Taps either send hex commands
 * through BleOperate, call RequestCarViewModel, or hand a handler object to throttleClick.
 * createObserver then turns the view-model results and the BLE reply stream into label updates,
 * messages or closing the screen. A broadcast receiver follows Bluetooth bond state. The carId
 * captured in initView is checked again on every onResume, and the screen closes once the current
 * car no longer matches it.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.ext.throttleClick
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.InputDialog
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.app.weight.PlateNoView
import com.rennefen.digitalcarkey.data.model.bean.OptionData
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.databinding.FragmentKeySetBinding
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import com.rennefen.digitalcarkey.viewmodel.state.KeySetViewModel
import velveza.app.core.ext.initClose
import me.hgj.jetpackmvvm.ext.parseState
import java.util.Calendar
import java.util.Date
import java.util.UUID
import unnamed.CacheUtil

class KeySetActivity : BaseActivity<KeySetViewModel, FragmentKeySetBinding>() {

    /**
     * Built on the first unbind tap and reused after that; a successful password check dismisses
     * it before the unbind request is sent.
     */
    var inputDialog: InputDialog? = null

    override fun layoutId() = R.layout.fragment_key_set

    /**
     * Counts taps on tv_vip. On the tenth tap, lb_vip's visibility flips, the new state is
     * persisted through CacheUtil and the count starts again from zero.
     */
    private var clickCount = 0
    val viewModel by viewModels<RequestCarViewModel>()

    /**
     * Each result observer ignores null values, acts on isSuccess and otherwise shows the result's
     * errorMsg.
     */
    override fun createObserver() {
        super.createObserver()
        viewModel.changePlateNoState.observe(this) { result ->
            if (result != null) {
                if (result.isSuccess) {
                    // After the plate change succeeds, the editor is hidden and the key list is
                    // requested again.
                    findViewById<PlateNoView>(R.id.plate_no_view)?.showView(false, null)
                    viewModel.getKeyList(false)
                } else {
                    showMessage(result.errorMsg)
                }
            }
        }
        appViewModel.currentCar.observe(this) { bean ->
            findViewById<Label51>(R.id.set_plateNo)?.setDesc(bean?.plateNo ?: "")
        }
        viewModel.unBindKeyState.observe(this) { result ->
            if (result != null) {
                if (result.isSuccess) {
                    // The unbind event is posted before finish() so that observers of
                    // eventViewModel learn that the key was unbound.
                    eventViewModel.unbindEvent.value = true
                    finish()
                } else {
                    showMessage(result.errorMsg)
                }
            }
        }
        viewModel.verifyPasswordState.observe(this) { result ->
            if (result != null) {
                if (result.isSuccess) {
                    inputDialog?.dismiss()
                    // If no car is current by the time verification succeeds, the dialog is still
                    // dismissed but no unbind request is sent.
                    val info = appViewModel.currentCar.value ?: return@observe
                    viewModel.unBindKey(info.carId, info.digitalKeyId)
                } else {
                    showMessage(result.errorMsg)
                }
            }
        }
        viewModel.shareListState.observe(this) { state ->
            parseState(state, KeySetActivityShowShareCount(this))
        }
        // BLE messages are routed by their hex prefix. Only the version branch also requires the
        // code to be BLE_CODE.RECEIVE; the other two branches act on any message with a matching
        // prefix.
        eventViewModel.bleState.observe(this) {
            val msg = it.msg
            when {
                msg.startsWith("2410") -> {
                    if (it.code == BLE_CODE.RECEIVE) {
                        findViewById<Label51>(R.id.lb_version)?.setDesc(AppConfig.resolveDeviceModel(msg))
                    }
                }
                msg.startsWith("242C") -> {
                    // bit 0 of byte 9 carries the switch state
                    val byteArray = ConvertUtils.hexString2Bytes(msg)
                    // Only the lowest bit counts. For example, byte 9 = 0x03 gives 3 and 1 = 1, so
                    // the switch shows on; 0x02 gives 0, so it shows off.
                    val isKG = (byteArray[9].toInt() and 0x01) == 1
                    findViewById<Label51>(R.id.set_model)?.setSwitchNoEvent(isKG)
                }
                msg.startsWith("244901") -> {
                    // byte 3 carries the pair count
                    val byteArray = ConvertUtils.hexString2Bytes(msg)
                    // Index 3 is the fourth byte. For example, "2449010524" decodes to 24 49 01 05
                    // 24, so the label shows 5.
                    findViewById<Label51>(R.id.lb_pair_count)?.setDesc(byteArray[3].toString())
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun initView(savedInstanceState: Bundle?) {

        findViewById<Toolbar>(R.id.toolbar).initClose(getString(R.string.key_set)) { finish() }

        appViewModel.currentCar.value?.let {
            saveAutoGyOption(CacheUtil.getAutoGy(it.macAddress), false)
        }

        findViewById<Label51>(R.id.lb_background_run)?.setOnClickListener { openBackgroundRun(it) }
        findViewById<TextView>(R.id.tv_vip)?.setOnClickListener {
            // The pre-increment means the tenth tap is the one that reaches 10.
            if (++clickCount >= 10) {
                if (findViewById<Label51>(R.id.lb_vip)?.visibility == View.VISIBLE) {
                    findViewById<Label51>(R.id.lb_vip)?.visibility = View.GONE
                    CacheUtil.setVipFun(false)
                } else {
                    findViewById<Label51>(R.id.lb_vip)?.visibility = View.VISIBLE
                    CacheUtil.setVipFun(true)
                }
                clickCount = 0
            }
        }
        findViewById<Label51>(R.id.lb_vip)?.setOnClickListener {
            throttleClick(action = KeySetActivityOpenVipFun)
        }

        findViewById<Label51>(R.id.lb_pair_count)?.setOnClickListener { view ->
            if (checkConnected()) {
                // The old count is cleared first; the label is filled again only when a message
                // starting with 244901 arrives.
                findViewById<Label51>(R.id.lb_pair_count)?.setDesc("")
                BleOperate.instance.sendCommand("24490024")
            }
        }

        // Deleting pairs needs a connection and then a confirmation; the confirm and cancel
        // actions come from the two handler objects passed in.
        findViewById<Label51>(R.id.lb_pair_count)?.btn_1?.setOnClickListener { view ->
            if (checkConnected()) {
                showMessage(
                    getString(R.string.hint_delete_pair),
                    getString(R.string.alert),
                    getString(R.string.confirm),
                    KeySetActivityDeletePairs(this),
                    getString(R.string.cancel), KeySetActivityCancelDeletePairs
                )
            }
        }


        addLoadingObserve(viewModel)

        // The receiver registered here is unregistered in onDestroy. Pairing-request broadcasts
        // arrive but are ignored.
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
        registerReceiver(receiver, filter)

        findViewById<PlateNoView>(R.id.plate_no_view)?.init(this)
        // When ok is true, the new plate is sent for the car bean the editor was opened with; any
        // other result just hides the editor.
        findViewById<PlateNoView>(R.id.plate_no_view)?.setOnActonListener { ok, plateNo, bean ->
            if (ok) {
                viewModel.changePlateNo(bean.carId, plateNo)
            } else {
                findViewById<PlateNoView>(R.id.plate_no_view)?.showView(false, null)
            }
        }
        appViewModel.currentCar.value?.let {
            findViewById<Label51>(R.id.set_plateNo)?.setDesc(it.plateNo)
            // This snapshot of the car id is what onResume compares against to decide whether the
            // screen is still valid.
            carId = it.carId
        }
        findViewById<Label51>(R.id.set_plateNo)?.setOnClickListener {
            appViewModel.currentCar.value?.let {
                findViewById<PlateNoView>(R.id.plate_no_view)?.showView(true, it)
            }
        }


        findViewById<Label51>(R.id.lb_unbind)?.setOnClickListener { unbind(it) }
        findViewById<Label51>(R.id.lb_change_user)?.setOnClickListener { changeUser(it) }
        findViewById<Label51>(R.id.lb_share)?.setOnClickListener { share(it) }
        findViewById<Label51>(R.id.lb_share_list)?.setOnClickListener { shareList(it) }
        // When connected, the checked state picks one of two commands that differ only in the byte
        // before the trailing 24. When not connected, the switch is put back to its previous state
        // so it does not show a change that was never sent.
        findViewById<Label51>(R.id.set_model)?.setOnCheckedListener { buttonView, isChecked ->
            if(checkConnected()){
                val cmd = if (isChecked) {
                    "2440010124"
                } else {
                    "2440010024"
                }
                BleOperate.instance.sendCommand(cmd)
            }else{
                findViewById<Label51>(R.id.set_model)?.setSwitchNoEvent(!isChecked)
            }

        }
        findViewById<Label51>(R.id.lb_cmd_common)?.setOnClickListener { view ->
            throttleClick(action = KeySetActivityOpenCommonSet(this))
        }
        findViewById<Label51>(R.id.lb_version)?.setOnClickListener {
            throttleClick(action = KeySetActivityQueryVersion(this))
        }
        findViewById<Label51>(R.id.lb_nfc)?.setOnClickListener { nfc(it) }
        // The first share-list load happens here, and onResume requests it again.
        viewModel.shareList(false)
    }

    private val receiver = MyReceiver()

    /**
     * Only bond-state changes that carry a device are passed on to onBondStateChanged.
     */
    inner class MyReceiver : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            when (action) {
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val device: BluetoothDevice? =
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    device?.apply {
                        onBondStateChanged(device.bondState)
                    }
                }
                BluetoothDevice.ACTION_PAIRING_REQUEST -> {
                }
            }
        }
    }

    /**
     * BONDING shows the loading view. BONDED hides it, posts bindEvent and shows a message whose
     * confirm closes the screen. BOND_NONE only hides the loading view.
     */
    fun onBondStateChanged(bondState: Int) {
        when (bondState) {
            BluetoothDevice.BOND_BONDING -> {
                showLoading()
            }
            BluetoothDevice.BOND_BONDED -> {
                dismissLoading()
                val message = getString(R.string.bind_ok)
                showMessage(message, onConfirm = { finish() })

                eventViewModel.bindEvent.value = true
            }
            BluetoothDevice.BOND_NONE -> {
                dismissLoading()
            }
        }
    }

    var carId = ""

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registerReceiver call in initView, so the receiver lives only as long as
        // the activity.
        unregisterReceiver(receiver)
    }

    override fun onPause() {
        super.onPause()
        // The plate editor is hidden whenever the screen loses the foreground.
        findViewById<PlateNoView>(R.id.plate_no_view)?.hide()
    }

    override fun onResume() {
        super.onResume()

        val info = appViewModel.currentCar.value
        // If the screen was opened for car "A" and "A" is still current, the share list is
        // reloaded. If the current car is now "B" or null, the screen closes.
        if (info != null && info.carId == carId) {
            viewModel.shareList(false)
        } else {
            finish()
        }

        // The pair-count query is sent at once. The 241008… command follows 200 ms later, posted
        // on the label's view so it runs on the main thread after the delay.
        if (BleOperate.instance.isCarConnected()) {
            BleOperate.instance.sendCommand("24490024")
            findViewById<Label51>(R.id.lb_pair_count)?.postDelayed({
                sendResetCommand()
            }, 200)
        }
    }

    private fun sendResetCommand() {
        BleOperate.instance.sendCommand("241008000000000000000024")
    }

    private fun nfc(v: View) {
        throttleClick(action = KeySetActivityOpenNfc)
    }

    fun share(v: View) {
        throttleClick(action = KeySetActivityShowTimePicker(this))
    }

    /**
     * The picker starts one day ahead and shows year, month, day, hour and minute but no seconds.
     * Confirming passes the chosen Date to shareMiniProgram.
     */
    internal fun showTimePicker() {
        val selectedDate = Calendar.getInstance()
        selectedDate.add(Calendar.DATE, 1)
        //时间选择器
        val pvTime = TimePickerBuilder(
            this
        ) { date, v ->
            shareMiniProgram(date)
        }
            .setType(booleanArrayOf(true, true, true, true, true, false)) //分别对应年月日时分秒，默认全部显示
            .setLabel("", "", "", "", "", "")
            .setCancelColor(Color.parseColor("#a5a5a5"))
            .setDate(selectedDate)
            .setGravity(Gravity.CENTER)
            .setTitleText(getString(R.string.share_end_time))
            .build()
        pvTime.show()
    }

    /**
     * Builds a signed mini-program path for WeChat sharing. The signature covers carId, expiry
     * seconds, nonce, timestamp and mobile joined in exactly that order, and the same values
     * appear in the query string, so both must change together.
     */
    fun shareMiniProgram(time: Date) {
        appViewModel.currentCar.value?.let {
            val sn = it.carId //分享的车辆
            // Milliseconds are turned into whole seconds; for example, 86,400,000 ms gives 86400.
            val endTime = time.time / 1000
            // Removing the hyphens from a random UUID leaves 32 hex characters.
            val nonceStr = UUID.randomUUID().toString().replace(Regex("-"), "")
            val timestamp = System.currentTimeMillis() / 1000

            // With no user info the phone is an empty string, which is signed and sent as an empty
            // mobile value.
            val phone = appViewModel.userInfo.value?.mobile ?: ""
            val md5 = AppUtil.sign("$sn$endTime$nonceStr$timestamp$phone")

            //兼容低版本的网页链接
            val umMin = UMMin("http://www.qq.com")
            // 小程序消息封面图片
            umMin.thumb = UMImage(this, R.drawable.wx_shage_icon)

            val title = getString(R.string.share_title) + getString(R.string.app_name)

            // The title adds the localized end-time prefix and the formatted expiry after the
            // opening parenthesis.
            umMin.title = "$title(${getString(R.string.end_time_to)}${TimeUtils.date2String(time)}"
            umMin.setDescription(title)

            val url =
                "/pages/car_key_switch/car_key_switch" + "?carId=" + sn + "&expireTime=" + endTime + "&noncestr=" + nonceStr + "&timestamp=" + timestamp + "&mobile=" + phone + "&signature=$md5"
            umMin.path = url  //分享到微信会话
            // Only the part of the path before the signature is logged.
            LogUtils.e("path:" + umMin.path.substringBefore("&signature="))
            umMin.userName = getString(R.string.wx_share_id) //原小程序id

            ShareAction(this)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(object : UMShareListener {
                    override fun onStart(p0: SHARE_MEDIA) {
                    }

                    override fun onCancel(p0: SHARE_MEDIA) {
                    }

                    override fun onResult(p0: SHARE_MEDIA) {

                    }

                    // Only a share error is shown to the user, with the throwable's message
                    // appended; start, cancel and result are ignored.
                    override fun onError(p0: SHARE_MEDIA, p1: Throwable) {
                        val message = "${getString(R.string.share_fail)}${p1.message}"
                        showMessage(message)
                    }
                })
                .share()
        }

    }

    private fun shareList(v: View) {
        throttleClick(action = KeySetActivityOpenShareList)
    }

    private fun changeUser(v: View) {
        throttleClick(action = KeySetActivityOpenChangeUser)

    }

    /**
     * Returns true only when BleOperate reports the car as connected. Otherwise it shows a prompt
     * whose positive button runs the reconnect action, and returns false so the caller skips its
     * command.
     */
    fun checkConnected(): Boolean {
        if (BleOperate.instance.isCarConnected()) {
            return true
        }
        showMessage(
            getString(R.string.hint_connect_key),
            positiveText = getString(R.string.connect),
            positiveAction = KeySetActivityReconnect
        )
        return false
    }

    /**
     * The confirm button asks for verification only when the password field is non-empty; an empty
     * field leaves the dialog open and does nothing.
     */
    private fun unbind(v: View?) {
        if (inputDialog == null) {
            inputDialog = InputDialog(this).setVerifyPasswordType(
                getString(R.string.alert),
                getString(R.string.hint_cancle_bind),
                getString(R.string.hint_input_login_pwd)
            ).apply {
                root.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
                    val pwd =
                        root.findViewById<EditText>(R.id.et_input_password)?.text.toString()
                    if (pwd.isNotEmpty()) {
                        viewModel.verifyPassword(pwd)
                    }
                }
            }
        }
        inputDialog?.show()
    }

    private fun openBackgroundRun(v: View) {
        ActivityUtils.startActivity(BackgroundRunSetActivity::class.java)
    }

    /**
     * Writes the option to the cache for the current car's MAC address only when isSave is true
     * and a car is selected; in every other case the call has no effect.
     */
    fun saveAutoGyOption(bean: OptionData, isSave: Boolean) {
        val carKeyInfo = appViewModel.currentCar.value
        if (carKeyInfo != null) {
            if (isSave) {
                //存数据
                CacheUtil.saveAutoGy(carKeyInfo.macAddress, bean)
            }
        }

    }

}
