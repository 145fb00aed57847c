/*
 * Shows a live list of nearby Bluetooth devices that advertise a name. On opening it sets
 * BleOperate's in-activity flag, cancels BleOperate's scan, and posts scanTask on the app-wide
 * handler with a 1-second delay. scanTask checks that the GPS provider is on and then starts a
 * BleManager scan that reports to ScanCallback. ScanCallback empties the list when a scan starts,
 * adds each new device, and switches the scan button between disabled and enabled. onDestroy
 * removes the pending task and clears BleOperate's in-activity flag.
 */
package com.rennefen.digitalcarkey.ui.activity

import android.location.LocationManager
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.getAppViewModel
import com.rennefen.digitalcarkey.databinding.ActivityBleListBinding
import com.rennefen.digitalcarkey.ui.adapter.BleScanAdapter
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import ble.scan.BleScanResult
import velveza.app.core.ext.initClose
import velveza.app.core.ext.initList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BleScanListActivity : BaseActivity<BaseViewModel, ActivityBleListBinding>() {
    override fun layoutId(): Int = com.rennefen.digitalcarkey.kte.R.layout.activity_ble_list

    /**
     * Duplicate checks in onScanning call contains on this adapter's data, so they depend on how
     * BleScanResult compares.
     */
    private val adapter = BleScanAdapter()

    private inner class ScanCallback : BleScanCallback() {
        // The final list is not used because devices were already added one by one; this only
        // re-enables the button.
        override fun onScanFinished(scanResultList: List<BleDevice>) {
            updateBtn(true)
        }

        override fun onScanStarted(success: Boolean) {
            // Only a successful start clears earlier results, so each rescan starts from an empty
            // list.
            if (success) {
                updateBtn(false)
                adapter.setList(ArrayList())
            }
        }

        // Called for each device report; devices already in the list and devices with an empty
        // name are skipped.
        override fun onScanning(result: BleDevice) {
            val scanResult = BleScanResult(result)
            if (!adapter.data.contains(scanResult) && !StringUtils.isEmpty(scanResult.getName())) {
                // The current car's own key is listed first
                if (getAppViewModel().currentCar.value?.macAddress.orEmpty() == result.mac) {
                    // Index 0 keeps the current car's device at the top even when it is found
                    // after others.
                    adapter.addData(0, scanResult)
                } else {
                    adapter.addData(scanResult)
                }
            }
        }
    }

    private val scanCallback = ScanCallback()

    override fun initView(savedInstanceState: Bundle?) {
        // Runs before this screen's first scan, so BleOperate is flagged and its own scan is
        // stopped before scanTask starts.
        BleOperate.getInstance().setInActivityFlag(isInActivity = true, isBleControl = false)
        BleOperate.getInstance().cancelScan()

        findViewById<Toolbar>(R.id.toolbar).initClose(
            getString(com.rennefen.digitalcarkey.kte.R.string.ble_list)
        ) { finish() }

        findViewById<SwipeRecyclerView>(R.id.rv_list).initList(
            LinearLayoutManager(this),
            adapter
        )

        // The button reruns the same task, including the GPS check.
        findViewById<TextView>(R.id.btn_scan).setOnClickListener { scanTask.run() }

        // Disabled from the start, so the button cannot be pressed during the 1-second delay
        // before the first scan.
        updateBtn(false)

        getAppViewModel().handler.postDelayed(scanTask, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The task is posted on a handler that outlives this screen, so it is removed here;
        // otherwise it could still run after the screen closes.
        getAppViewModel().handler.removeCallbacks(scanTask)
        BleOperate.getInstance().setInActivity(false)
    }

    private val scanTask = Runnable {
        val manager = Utils.getApp().getSystemService(LOCATION_SERVICE) as LocationManager
        // With the GPS provider off, only the message is shown and no scan is started.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showMessage(
                getString(com.rennefen.digitalcarkey.kte.R.string.ble_reason_3)
            )
        } else {
            BleManager.getInstance().scan(scanCallback)
        }
    }

    /**
     * true shows the execute-scan text and enables the button; false shows the scanning text and
     * disables it.
     */
    private fun updateBtn(isFinished: Boolean) {
        findViewById<TextView>(R.id.btn_scan).apply {
            text = if (isFinished) getString(com.rennefen.digitalcarkey.kte.R.string.execute_scan) else getString(com.rennefen.digitalcarkey.kte.R.string.scanning)
            isEnabled = isFinished
        }
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(BleScanListActivity::class.java)
        }
    }
}
