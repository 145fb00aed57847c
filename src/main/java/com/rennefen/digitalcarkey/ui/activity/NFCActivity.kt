/*
 * Shows the card numbers held by the connected car key in a swipe list, deletes a card on
 * confirmation and opens the bind screen. Loading is a chain of Bluetooth exchanges. loadNfcList
 * clears the list and sends a count query. The reply reaches handleBleState through
 * eventViewModel.bleState, which shows the count and schedules slot queries on mainHandler. Each
 * slot reply adds up to three numbers through addNfcBean. A delete sends the card number, and its
 * success reply triggers a full reload.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import velveza.app.core.ext.initList
import velveza.app.core.ext.initClose

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rennefen.digitalcarkey.R as AppR
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.data.model.bean.BleState
import com.rennefen.digitalcarkey.data.model.bean.NfcBean
import com.rennefen.digitalcarkey.data.model.enums.BLE_CODE
import com.rennefen.digitalcarkey.databinding.ActivityNfcBinding
import com.rennefen.digitalcarkey.ui.adapter.NFCAdapter
import com.rennefen.digitalcarkey.viewmodel.request.DownloadViewModel
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * Lists the NFC cards stored on the connected key and deletes them on request.
 */
class NFCActivity : BaseActivity<DownloadViewModel, ActivityNfcBinding>() {

    /**
     * Main-thread handler created in initView that holds the staggered slot queries. It is cleared
     * and nulled in onDestroy, so the ?. posts after that are skipped.
     */
    var mainHandler: Handler? = null

    /**
     * The adapter's data is the only record of the listed numbers: addNfcBean checks it for
     * duplicates, and delete clicks read the card number from it.
     */
    val adapter = NFCAdapter()

    override fun layoutId(): Int = R.layout.activity_nfc

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(AppR.id.toolbar).initClose(
            getString(R.string.nfc_set)
        ) { finish() }

        mainHandler = Handler(Looper.getMainLooper())

        findViewById<ImageView>(AppR.id.btn_add).setOnClickListener { view ->
            openBindPage(view)
        }
        val recyclerView = findViewById<SwipeRecyclerView>(AppR.id.recycler_view)
        recyclerView.initList(LinearLayoutManager(this), adapter)
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onDeleteItemClick(quickAdapter, view, position)
        }
        loadNfcList()
    }

    override fun createObserver() {
        // Any emission reloads the list; the Boolean is passed on but never read.
        eventViewModel.showCarState.observe(this) { needRefresh ->
            onNfcListRefresh(needRefresh)
        }

        eventViewModel.bleState.observe(this) { state ->
            handleBleState(state)
        }

    }

    fun addNfcBean(carNumberString: String) {
        // An all-zero number marks an empty slot
        if ("00000000" == carNumberString) {
            return
        }
        val nfcBean = NfcBean(carNumberString)
        // Linear scan over the current rows, so a number that is already listed is not added again
        // when replies repeat or overlap.
        var exit = false
        for (datum in adapter.data) {
            if (datum.carNumber == carNumberString) {
                exit = true
            }
        }
        if (!exit) {
            adapter.addData(nfcBean)
        }
    }

    private fun ensureBleConnected(): Boolean {
        if (!BleOperate.getInstance().isCarConnected()) {
            showMessage(
                strHintInfo = getString(R.string.hint_connect_key),
                strRight = getString(R.string.connect),
                onRightClick = {
                    BleOperate.getInstance().reconnectIfBackground()
                })
            // Returns false after the prompt, so callers neither send a command nor show loading.
            return false
        }
        return true
    }

    fun loadNfcList() {
        // The list is cleared before the connection check, so a disconnected key leaves an empty
        // list rather than stale cards.
        adapter.setNewInstance(ArrayList())
        if (ensureBleConnected()) {
            // Asks the key for the number of stored cards
            BleOperate.getInstance().sendCommand("241408000000000000000024")
            // This indicator is dismissed by the delayed hideLoading that scheduleSlotQueries
            // posts once the count reply arrives.
            showLoading("")
        }
    }

    private fun openBindPage(view: View) {
        ActivityUtils.startActivity(NFCBindActivity::class.java)
    }

    private fun onNfcListRefresh(needRefresh: Boolean?) {
        loadNfcList()
    }

    private fun handleBleState(state: BleState) {
        val data = state.msg
        try {
            if (state.code.code == BLE_CODE.RECEIVE.code) {
                when {
                    data.startsWith("2414") -> {
                        // Decodes the whole hex reply to bytes and takes the third byte as the
                        // card count. A reply too short for that throws and is caught below.
                        val total = ConvertUtils.hexString2Bytes(data)[2].toInt()
                        findViewById<TextView>(AppR.id.tv_count).text =
                            getString(R.string.total_nfc) + "(" + total + ")"
                        scheduleSlotQueries(total)
                    }

                    data.startsWith("2415") -> {
                        // Reply carries three 8-digit card numbers
                        if (data.length == 30) {
                            val slot1 = data.substring(4, 12)
                            val slot2 = data.substring(12, 20)
                            val slot3 = data.substring(20, 28)
                            addNfcBean(slot1)
                            addNfcBean(slot2)
                            addNfcBean(slot3)
                        }
                    }

                    data.startsWith("241600") -> {
                        dismissLoading()
                        showMessage(
                            strHintInfo = getString(R.string.hint_delete_fail))
                    }

                    // The delete succeeded, so the list is rebuilt from the key and the removed
                    // card disappears.
                    data.startsWith("241601") -> {
                        dismissLoading()
                        loadNfcList()
                    }
                }
            }
        } catch (e: Exception) {
            // A malformed reply is logged and dropped, and the list keeps its current rows.
            LogUtils.e(data)
            e.printStackTrace()
        }
    }

    fun scheduleSlotQueries(total: Int) {
        val handlerPostDelay = 300L
        // Queries are spaced 300 ms apart, starting at 600 ms. For total 7 the loop sends indexes
        // 1, 4 and 7 at 600, 900 and 1200 ms, and loading hides at 1500 ms. For total 0 no query
        // is sent and loading hides at 600 ms.
        var totalDelay = handlerPostDelay
        if (total > 0) {
            // Each query returns up to three cards starting at the given index
            for (i in 1..total step 3) {
                totalDelay += handlerPostDelay
                mainHandler?.postDelayed({
                    sendSlotRequest(i)
                }, totalDelay)
            }
        }
        // Hides loading one interval after the last query, whether or not its replies have
        // arrived.
        mainHandler?.postDelayed({
            hideLoading()
        }, totalDelay + handlerPostDelay)
    }

    private fun sendSlotRequest(slot: Int) {
        val slotCmd = ConvertUtils.int2HexString(slot)
        var commandContent = slotCmd
        // Pads a single hex digit to two characters, so index 4 becomes 04 and the command keeps
        // its fixed length.
        if (commandContent.length == 1) {
            commandContent = "0$commandContent"
        }
        val command = "241508$commandContent${"000000000000000024"}"
        BleOperate.getInstance().sendCommand(command)
    }

    private fun hideLoading() {
        dismissLoading()
    }

    private fun onDeleteItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The number is read when the row is tapped, before the confirmation, so the command
        // targets that card.
        val nfcNumber = this.adapter.data[position].carNumber
        showMessage(strHintInfo = getString(R.string.hint_delete_nfc),
            onRightClick = {
                if (ensureBleConnected()) {
                    showLoading()
                    // The outcome arrives as a 241600 or 241601 reply in handleBleState, and both
                    // branches dismiss this indicator.
                    val command = "241608${nfcNumber}${"0000000024"}"
                    BleOperate.getInstance().sendCommand(command)
                }
            },
            onLeftClick = {
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending slot queries and the delayed hide, so none of them run after the activity
        // is destroyed.
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
    }

}
