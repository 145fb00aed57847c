/*
 * Lists NfcBean items, one item_nfc row each, showing only the car number after a NO: prefix, so
 * number 12 reads NO:12.
 */
package com.rennefen.digitalcarkey.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.data.model.bean.NfcBean
import com.rennefen.digitalcarkey.kte.R

class NFCAdapter :
    BaseQuickAdapter<NfcBean, BaseViewHolder>(R.layout.item_nfc) {

    override fun convert(holder: BaseViewHolder, item: NfcBean) {
        holder.setText(R.id.tv_number, "NO:${item.carNumber}")
    }
}
