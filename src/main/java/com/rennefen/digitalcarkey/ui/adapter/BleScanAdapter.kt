/*
 * Renders BLE scan results as Label51 rows, with the device name as title and MAC and RSSI below.
 * A status button appears only on the row whose MAC equals the current car's macAddress.
 */
package com.rennefen.digitalcarkey.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.ble.BleOperate
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.kte.R
import ble.scan.BleScanResult

class BleScanAdapter: BaseQuickAdapter<BleScanResult, BaseViewHolder>(R.layout.item_scan_ble) {
    override fun convert(holder: BaseViewHolder, item: BleScanResult) {
        val label = holder.getView<Label51>(R.id.lb_item)
        label.title = item.name

        val currentCar = appViewModel.currentCar.value
        // When there is no current car, no row shows the button.
        val isOwnerCar = currentCar != null && currentCar.macAddress == item.mac

        label.btn_3.visibility = if (isOwnerCar) View.VISIBLE else View.GONE
        // Shows connect when the signature did not match; otherwise shows connected or
        // is_connected, depending on BleOperate's connection state.
        label.btn_3.text = context.getString(if(item.isSignatureMatched) {
            if(BleOperate.instance.isCarConnected()) R.string.connected else R.string.is_connected
        } else R.string.connect)

        label.descBottom = "MAC:${item.mac} RSSI:${item.device.rssi}"
    }
}
