/*
 * Lists NFC card IDs stored on the car and lets the user delete them over BLE. Refreshing clears
 * the list and sends a fixed query command. A "2414" reply's count schedules indexed "2415"
 * requests on a main-thread Handler, and each reply of that kind adds up to three card IDs to the
 * adapter. Tapping an item confirms and sends a "2416" command built from that card's ID. A
 * "241601" reply then reloads the list, while "241600" shows a failure hint.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rennefen.digitalcarkey.R as AppR
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.data.model.bean.NfcBean
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.databinding.ActivityNfc51Binding
import com.rennefen.digitalcarkey.ui.adapter.NFCAdapter51
import com.rennefen.digitalcarkey.viewmodel.request.DownloadViewModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import velveza.app.core.ext.initList
import velveza.app.core.ext.initRefresh
import velveza.app.core.ext.initClose

//NFC ID编辑
class NFCActivity51 : BaseActivity<DownloadViewModel, ActivityNfc51Binding>() {

    /**
     * Created in initView and cleared in onDestroy. Every post goes through ?., so nothing is
     * scheduled when it is null.
     */
    private var mainHandler: Handler? = null
    
    /**
     * NFC适配器
     */
    val adapter: NFCAdapter51 = NFCAdapter51()

    override fun layoutId() = R.layout.activity_nfc_51

    override fun createObserver() {
        // Any change in the car display state reloads the list from scratch.
        eventViewModel.showCarState.observe(this) {
            requestNfcList()
        }
        eventViewModel.bleState.observe(this) { bleState ->
            val message = bleState.msg
            try {
                if (bleState.code.code == BLE_CODE.RECEIVE.code) {
                    if (message.startsWith("2414")) {
                        //查询所有NFC返回
                        val bytes = ConvertUtils.hexString2Bytes(message)
                        // The third decoded byte is taken as the count. A reply shorter than three
                        // bytes throws, and the catch below logs it.
                        val count = bytes[2].toInt()
                        scheduleDeletes(count)
                    } else if (message.startsWith("2415") && message.length == 30) {
                        val nfcCard1 = message.substring(4, 12)
                        val nfcCard2 = message.substring(12, 20)
                        val nfcCard3 = message.substring(20, 28)
                        addNfcCard(nfcCard1)
                        addNfcCard(nfcCard2)
                        addNfcCard(nfcCard3)
                    } else if (message.startsWith("241600")) {
                        // Stops the spinner started by requestNfcList or by the pull-to-refresh
                        // gesture.
                        findViewById<SwipeRefreshLayout>(AppR.id.swipe_layout)?.setRefreshing(false)
                        showMessage(
                            getString(R.string.hint_delete_fail)
                        )
                    } else if (message.startsWith("241601")) {
                        findViewById<SwipeRefreshLayout>(AppR.id.swipe_layout)?.setRefreshing(false)
                        // Reloads after a deletion reply, so the adapter reflects what the car now
                        // holds.
                        requestNfcList()
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(message)
                e.printStackTrace()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(AppR.id.toolbar).initClose(
            getString(R.string.nfc_set),
            onBack = { finish() }
        )
        findViewById<SwipeRefreshLayout>(AppR.id.swipe_layout).initRefresh { requestNfcList() }
        mainHandler = Handler(Looper.getMainLooper())
        // The clicked View is passed on but is not used by openBindActivity.
        findViewById<Button>(AppR.id.btn_add).setOnClickListener { openBindActivity(it) }
        findViewById<SwipeRecyclerView>(AppR.id.recycler_view).initList(LinearLayoutManager(this), adapter)
        adapter.setOnItemClickListener { baseAdapter, itemView, position ->
            confirmDeleteItem(baseAdapter, itemView, position)
        }
        requestNfcList()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
    }

    private fun openBindActivity(view: View) {
    
        ActivityUtils.startActivity(NFCBindActivity::class.java)
    }


    private fun confirmDeleteItem(
        baseAdapter: BaseQuickAdapter<*, *>,
        itemView: View,
        position: Int
    ) {
        // The position comes from the click callback, so it indexes the adapter's current data.
        val nfcBean = adapter.data[position]
        showMessage(
            getString(R.string.hint_delete_nfc),
            onConfirm = {
                if (ensureBleConnected()) {
                    // The card ID string is placed as-is between the fixed prefix and the fixed
                    // tail.
                    val command = "2416" + "08" + nfcBean.carNumber + "0000000024"
                    BleOperate.getInstance().sendCommand(command)
                }
            },
            onCancel = {}
        )
    }

    /**
     * Appends one card unless it is the all-zero eight-character slot or its carNumber is already
     * listed. This keeps replies that repeat an ID from duplicating rows.
     */
    fun addNfcCard(nfcCard1: String) {
        if ("00000000" != nfcCard1) {
            val nfcBean = NfcBean(nfcCard1)
            var isContain = false
            for (data in adapter.data) {
                if (data.carNumber == nfcCard1) {
                    isContain = true
                    break
                }
            }
            if (!isContain) {
                adapter.addData(nfcBean)
            }
        }
    }

    private fun sendIndexCommand(index: Int) {
        // Pads single-digit hex to two characters. For example, 4 gives "04", so the command is
        // "24150804000000000000000024".
        val indexHex = ConvertUtils.int2HexString(index)
        val command = "241508" + (if (indexHex.length == 1) ("0$indexHex") else indexHex) + "000000000000000024"
        BleOperate.getInstance().sendCommand(command)
    }

    /**
     * Returns false and offers a reconnect prompt when no car is connected. Callers then skip
     * sending.
     */
    private fun ensureBleConnected(): Boolean {
        if (BleOperate.getInstance().isCarConnected()) {
            return true
        }
        showMessage(
            getString(R.string.hint_connect_key),
            confirmText = getString(R.string.connect),
            onConfirm = { BleOperate.getInstance().reconnectIfBackground() },
        )
        return false
    }

    private fun requestNfcList() {
        // The list is cleared before the connection check, so it stays empty if BLE is down.
        adapter.setNewInstance(java.util.ArrayList<NfcBean>())
        if (ensureBleConnected()) {
            BleOperate.getInstance().sendCommand("241408000000000000000024")
            findViewById<SwipeRefreshLayout>(AppR.id.swipe_layout)?.setRefreshing(true)
        }
    }

    /**
     * Requests indices 1, 4, 7 and so on, 300 ms apart, stepping by 3 to match the three IDs
     * parsed from each reply. For count 7, requests go out at 600, 900 and 1200 ms, and the
     * refresh stops at 1500 ms.
     */
    fun scheduleDeletes(count: Int) {
        var delay = 300L
        if (count > 0) {
            var i = 1
            while (i <= count) {
                delay += 300L
                val current = i
                mainHandler?.postDelayed({ sendIndexCommand(current) }, delay)
                i += 3
            }
        }
        // Runs even when count is 0, ending the spinner after 600 ms.
        mainHandler?.postDelayed({ stopRefresh() }, delay + 300L)
    }

    private fun stopRefresh() {
        findViewById<SwipeRefreshLayout>(AppR.id.swipe_layout)?.setRefreshing(false)
    }

}
