/*
 * Shows two lists of car keys: keys already bound to the account, taken from
 * appViewModel.carKeyList, and nearby unbound key devices found by a BLE scan. Loading requests
 * the key list and the location permissions, and a BLE scan starts only when both permissions are
 * granted. Scan results and registration events arrive through eventViewModel.bleState. Tapping an
 * unbound device starts a BLE registration; a successful registration opens plate_no_view with the
 * parsed terminal number and secret key, and confirming that view sends a bind request whose
 * success reloads everything. Both adapters show a single placeholder item of an EMPTY type
 * whenever they hold no data.
 */
package com.rennefen.digitalcarkey.ui.fragment

import android.Manifest
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import velveza.app.core.ext.initList
import velveza.app.core.ext.initRefresh
import velveza.app.core.ext.initClose
import com.rennefen.digitalcarkey.app.network.api.result.ApiResult
import common.core.app.base.util.StatusBarHelper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.permissionx.guolindev.PermissionX
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.AppConfig
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.base.BaseFragment
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.recyclerview.SpaceItemDecoration
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.data.model.enums.BIND_TYPE
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.databinding.FragmentKeyListBinding
import com.rennefen.digitalcarkey.ui.activity.HtmlActivity
import com.rennefen.digitalcarkey.ui.adapter.KeyListAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestCarViewModel
import com.rennefen.digitalcarkey.viewmodel.state.KeyListViewModel
import kotlinx.android.synthetic.main.fragment_key_list.*

class KeyListFragment : BaseFragment<KeyListViewModel, FragmentKeyListBinding>() {
    // Holds either the bound keys, each tagged BINDED, or one BINDED_EMPTY placeholder added by
    // addEmptyItems.
    val bindAdapter: KeyListAdapter by lazy {
        KeyListAdapter()
    }

    // Holds scanned devices that are not bound, or one UNBIND_EMPTY placeholder while none have
    // been found.
    val unbindAdapter: KeyListAdapter by lazy {
        KeyListAdapter()
    }

    val requestViewModel: RequestCarViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_key_list
    override fun createObserver() {
        // For an empty list the bound data is cleared first, because addEmptyItems only adds a
        // placeholder to an empty adapter; a non-empty list replaces the data through setList, and
        // the placeholder goes with it.
        appViewModel.carKeyList.observe(viewLifecycleOwner, { keys: MutableList<CarKeyInfo> ->
            if (keys.isEmpty()) {
                bindAdapter.data.clear()
                addEmptyItems()
            } else {
                // Each key is tagged BINDED in place before listing; the list that map returns is
                // not used.
                keys.map {
                    it._type = BIND_TYPE.BINDED
                }
                bindAdapter.setList(keys)
            }
        })
        // Routes BLE events to the scan list, the loading dialog, the refresh spinner and the
        // registration flow.
        eventViewModel.bleState.observe(this, {
            when (it.code) {
                BLE_CODE.FIND_DEVICE -> {
                    onDeviceFound(it.devices)
                }
                BLE_CODE.CONNECT_FAIL -> {
                    dismissLoading()
                }
                BLE_CODE.REGISTER -> {
                    showLoading("")
                }
                BLE_CODE.REGISTER_SUCCESS -> {
                    if(it.devices==null){
                        //没有设备一定有问题抛弃之
                        return@observe
                    }
                    dismissLoading()
                    // msg carries the terminal number and the secret key at fixed offsets
                    val terminalId=it.msg.substring(4,16)
                    // Both slices are 12 characters (indices 4–15 and 16–27), so msg must be at
                    // least 28 characters long or substring throws; the first four characters are
                    // skipped.
                    val key=it.msg.substring(16,28)
                  // Only the first device in the event is used to build the key record.
                  val carKeyInfo=  CarKeyInfo().convert(it.devices!![0])
                    carKeyInfo.terminalNo=terminalId
                    carKeyInfo.secretKey=key
                    plate_no_view.showView(true,carKeyInfo)
                    // The connection is dropped once the terminal number and key have been copied
                    // out; binding continues in plate_no_view's listener.
                    BleOperate.instance.breakConnect("REGISTER_PLATE_NO")
                }
                BLE_CODE.REGISTER_FAIL -> {
                    dismissLoading()
                    showMessage(it.code.desc)
                    BleOperate.instance.breakConnect("REGISTER_FAIL")
                }
                BLE_CODE.BLE_NOT_OPEN -> {
                    delayStopRefresh()
                    showMessage(getString(R.string.hint_open_ble))
                }
                BLE_CODE.SCAN_END -> {
                    delayStopRefresh()
                }
                BLE_CODE.NO_PERMISSION -> {
                    delayStopRefresh()
                    showMessage(it.code.desc)
                }
                BLE_CODE.DISCONNECTED -> {
                    dismissLoading()
                }
                else -> {}
            }
        })

        // A null result is ignored. On success, the unbound list is emptied and its placeholder
        // restored, the plate view is hidden and keys are reloaded; on failure the error text is
        // shown.
        requestViewModel.carKeyInfoState.observe(viewLifecycleOwner, { res: ApiResult<CarKeyInfo>? ->
            res?.apply {
                if (res.isSuccess) {
                    unbindAdapter.setList(arrayListOf())
                    addEmptyItems()
                    plate_no_view.showView(false, null)
                    loadKeys()
                } else {
                    showMessage(res.errorMsg)
                }
            }
        })

    }

    // Also used by pull-to-refresh; it rescans as well as re-requesting the list.
    internal fun loadKeys() {
        requestViewModel.getKeyList(false)
        requestLocationPermission()
    }

    // The spinner stops 300 ms later; the inner safe call covers swipe_layout being null by the
    // time the runnable runs.
    fun delayStopRefresh() {
        swipe_layout.postDelayed({
            swipe_layout?.isRefreshing = false
        }, 300)
    }

    // PermissionX shows the reason dialog for denials and the settings dialog for denials that can
    // no longer be asked; the scan starts only when all are granted, otherwise the refresh spinner
    // is stopped.
    fun requestLocationPermission() {
        PermissionX.init(activity)
            .permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.hint_permission_location),
                    getString(R.string.agree),
                    getString(R.string.refuse)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.permission_open_location),
                    getString(R.string.set)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    BleOperate.instance.startScan()
                } else {
                    delayStopRefresh()
                }
            }
    }

    // Because each adapter is checked for emptiness, calling this repeatedly never adds a second
    // placeholder.
    fun addEmptyItems() {
        if (bindAdapter.data.isEmpty()) {
            bindAdapter.addData(CarKeyInfo().apply {
                _type = BIND_TYPE.BINDED_EMPTY
                plateNo = getString(R.string.none)
            })
        }

        if (unbindAdapter.data.isEmpty()) {
            unbindAdapter.addData(CarKeyInfo().apply {
                _type = BIND_TYPE.UNBIND_EMPTY
                plateNo = getString(R.string.hint_empty_device)
            })
        }
    }


    // Handles one scan hit: a device that is already bound gets its RSSI updated in the bound list
    // and is removed from the unbound list; any other device is updated or appended in the unbound
    // list.
    fun onDeviceFound(devices: List<BleDevice>?) {
        if (devices == null) {
            return
        }
        val datas = unbindAdapter.data

        val bleDevice = devices[0]
        // A null name gives null != true and returns; for example "CarKey01" passes because the
        // match ignores case.
        if (bleDevice.name?.contains("key", ignoreCase = true) != true) {
            return
        }
        // A match here means the device is already bound, so at most one unbound entry with the
        // same MAC is removed.
        if (updateDeviceRssi(bleDevice.mac, bleDevice.rssi)) {

            for ((i, item: CarKeyInfo) in datas.withIndex()) {
                if (item.macAddress.equals(bleDevice.mac, ignoreCase = true)) {
                    unbindAdapter.removeAt(i)
                    return
                }
            }
            return
        }
        // The placeholder is dropped before the first real device is shown.
        if (datas.size > 0 && datas[0]._type == BIND_TYPE.UNBIND_EMPTY) {
            unbindAdapter.removeAt(0)
        }
        var found = false
        for ((index, data) in datas.withIndex()) {
            if (data.macAddress == bleDevice.mac) {
                data._rssi = bleDevice.rssi
                found = true
                unbindAdapter.notifyItemChanged(index)
                break
            }
        }

        // A new device is appended as a fresh CarKeyInfo built from the scan result.
        if (!found) {
            unbindAdapter.addData(CarKeyInfo().convert(bleDevice))
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The close action finishes the activity only when a current car has been chosen.
        toolbar.initClose(getString(R.string.key_list)) {
            if (appViewModel.currentCar.value != null) {
                (context as? Activity)?.finish()
            }
        }
        addLoadingObserve(requestViewModel)
        swipe_view_bind.initList(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), bindAdapter)
        swipe_view_unbind.initList(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), unbindAdapter)
        swipe_view_bind.addItemDecoration(SpaceItemDecoration(0, 1, false))
        swipe_view_unbind.addItemDecoration(SpaceItemDecoration(0, 1, false))
        swipe_layout.initRefresh {
            loadKeys()
        }

        // Choosing a bound key needs a login; items with an empty macAddress are ignored, and a
        // valid choice sets the current car and closes the screen.
        bindAdapter.setOnItemClickListener { _, _, position ->
            if (appViewModel.loginState.value == true) {
                if (bindAdapter.data[position].macAddress.isNotEmpty()) {

                    val bindKey = bindAdapter.data[position]
                    appViewModel.keySelected.value = true
                    appViewModel.currentCar.value = bindKey
                    (context as? Activity)?.finish()
                }
            } else {
                appViewModel.loginState.value = false
            }

        }
        tv_help.setOnClickListener {
            activity?.let {
                val title = getString(R.string.help_doc)
                HtmlActivity.start(it, title, AppConfig.faqUrl)
            }

        }
        // Before registering, any scan is cancelled (a failure there is swallowed) and the current
        // connection is broken, so bindTarget starts from a clean state.
        unbindAdapter.setOnItemClickListener { _, _, position ->
            if (appViewModel.loginState.value == true) {
                activity?.run {
                    try {
                        BleManager.getInstance().cancelScan()
                    } catch (e: Exception) {
                    }

                    val item = unbindAdapter.getItem(position)
                    if (item.macAddress.isNotEmpty()) {
                        BleOperate.instance.breakConnect("bindTargetBle")
                        showBindDialog(item)
                    }

                }
            } else {
                appViewModel.loginState.value = false
            }

        }
        if (activity != null) {
            plate_no_view.init(activity)
            // On confirm, the terminal number and secret key are signed and sent with the entered
            // plate number; on cancel the view is just hidden.
            plate_no_view.setOnActonListener { bindSuccess, plateNo, carKeyInfo ->
                if (bindSuccess) {


                    val secretKeyArray = AppUtil.createSign(carKeyInfo.terminalNo,carKeyInfo.secretKey)
                    requestViewModel.bindKey(carKeyInfo, plateNo, secretKeyArray)
                } else {
                    plate_no_view.showView(false, null)
                }
            }
        }
        tv_logout.setOnClickListener {
            showMessage("确定退出该账号?",
                positiveButtonClickListener = {

                },
                negativeButtonTx = "取消",
                negativeButtonClickListener = {})
        }

        // Builds a label such as "Version 1.2:12 440dp1080*2340" from the density dpi, the screen
        // size and the version name and code.
        val densitySize = ScreenUtils.getScreenDensityDpi().toString() + "dp"
        val screenSize =
            "${ScreenUtils.getScreenWidth()}*${ScreenUtils.getScreenHeight()}"
        val version = AppUtils.getAppVersionName() + ":" + AppUtils.getAppVersionCode()
        tv_version.text =
            "${getString(R.string.version)} ${version} ${densitySize}${screenSize}"
        tv_version.setOnClickListener {
            StatusBarHelper.showOrHideStatusAndNavigationBar(true,false)
        }

    }

    // The positive button shows loading and starts the BLE bind for this MAC; the REGISTER cases
    // of the bleState observer handle the registration events that follow.
    fun showBindDialog(carKey: CarKeyInfo) {
        showMessage(getString(R.string.hint_press_regist_btn),
            positiveButtonTx = getString(R.string.press_and_regist),
            positiveButtonClickListener = {
                showLoading("")
                BleOperate.instance.bindTarget(carKey.macAddress)
            },
            negativeButtonTx = getString(R.string.cancel))
    }

    // First load: prepares the plate view, shows the spinner, inserts placeholders, then performs
    // the same request and scan as loadKeys.
    override fun lazyLoadData() {
        activity?.let {
            plate_no_view.init(it)
        }
        swipe_layout.isRefreshing = true
        addEmptyItems()
        requestViewModel.getKeyList(false)
        requestLocationPermission()
    }

    // Returns true for the first bound key whose MAC matches, ignoring case, after storing the
    // RSSI and refreshing the whole bound list; returns false if no bound key matches.
    fun updateDeviceRssi(bleMac: String, rssi: Int): Boolean {
        val items = bindAdapter.data
        for (carKeyInfo in items) {
            if (carKeyInfo.macAddress.equals(bleMac, ignoreCase = true)) {
                carKeyInfo._rssi = rssi
                bindAdapter.notifyDataSetChanged()
                return true
            }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    // 销毁蓝牙的发现
    override fun onDestroy() {
        super.onDestroy()
        try {
            BleManager.getInstance().cancelScan()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    // The logout label shows the mobile number only when user info exists and loginState is true.
    override fun onResume() {
        super.onResume()
        val user = appViewModel.userInfo.value
        if (user == null || appViewModel.loginState.value != true) {
            tv_logout.text = "${getString(R.string.logout)}"
        } else {
            tv_logout.text = "${getString(R.string.logout)}(${user.mobile})"
        }
    }
}
