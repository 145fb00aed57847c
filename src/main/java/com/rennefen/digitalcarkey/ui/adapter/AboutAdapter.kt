/*
 * Binds each QrqdBean to an item_qrqd row. The image loaded into iv_icon is the item's
 * serviceQrCode, passed to AppUtil.loadImage, and tv_name shows the item's name.
 */
package com.rennefen.digitalcarkey.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.data.model.bean.QrqdBean
import com.rennefen.digitalcarkey.kte.R

class AboutAdapter: BaseQuickAdapter<QrqdBean, BaseViewHolder>(R.layout.item_qrqd) {
    override fun convert(holder: BaseViewHolder, item: QrqdBean) {
        AppUtil.loadImage(holder.getView<ImageView>(R.id.iv_icon), item.serviceQrCode)
        holder.setText(R.id.tv_name, item.name)
    }
}
