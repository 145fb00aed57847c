/*
 * Binds CarKeyInfo rows for a key list, switching each row between a placeholder and a full entry
 * by its bind type.
 */
package com.rennefen.digitalcarkey.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.data.model.enums.BIND_TYPE
import com.rennefen.digitalcarkey.kte.R

class KeyListAdapter :
    BaseQuickAdapter<CarKeyInfo, BaseViewHolder>(R.layout.view_key_item) {

    override fun convert(holder: BaseViewHolder, item: CarKeyInfo) {
        val title = holder.getView<TextView>(R.id.tv_title)
        val desc = holder.getView<TextView>(R.id.tv_desc)
        val empty = holder.getView<TextView>(R.id.tv_empty)
        val action = holder.getView<TextView>(R.id.tv_action)
        // Both empty bind types show only the placeholder text, which reuses plateNo, and hide the
        // title, description and action.
        if (item._type == BIND_TYPE.BINDED_EMPTY || item._type == BIND_TYPE.UNBIND_EMPTY) {
            title.visibility = View.GONE
            desc.visibility = View.GONE
            empty.visibility = View.VISIBLE
            action.visibility = View.GONE
            empty.text = item.plateNo
        } else {
            title.visibility = View.VISIBLE
            desc.visibility = View.VISIBLE
            empty.visibility = View.GONE
            action.visibility = View.VISIBLE
            title.text = item.plateNo
            // UNBIND rows offer the register action and always print the rssi, while every other
            // non-empty type offers the use action.
            if (item._type == BIND_TYPE.UNBIND) {
                action.text = context.getString(R.string.click_regist)
                desc.text = "mac: ${item.macAddress} rssi: ${item._rssi}"
            } else {
                action.text = context.getString(R.string.click_use)
                // For these rows an rssi of 0 drops the value, so macAddress AA with rssi -60
                // gives "mac: AA -60", while rssi 0 gives "mac: AA".
                if (item._rssi == 0)
                    desc.text = "mac: ${item.macAddress}"
                else
                    desc.text = "mac: ${item.macAddress} ${item._rssi}"
            }
        }
    }


}
