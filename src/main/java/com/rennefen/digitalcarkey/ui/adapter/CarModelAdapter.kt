/*
 * Lists car images and checks the one whose url CacheUtil stores for the current car's carId.
 * Tapping an image stores its url as that car's model, then rebinds all rows so the check moves.
 */
package com.rennefen.digitalcarkey.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.data.model.bean.CarImgBean
import com.rennefen.digitalcarkey.kte.R
import unnamed.CacheUtil

class CarModelAdapter: BaseQuickAdapter<CarImgBean, BaseViewHolder>(R.layout.item_car_model) {
    override fun convert(holder: BaseViewHolder, item: CarImgBean) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        val cb = holder.getView<ImageView>(R.id.iv_cb)
        AppUtil.loadImage(ivIcon, item.url)
        holder.setText(R.id.tv_plate, item.name)
        holder.itemView.setOnClickListener {
            // With no current car, a tap does nothing.
            val car = appViewModel.currentCar.value?:return@setOnClickListener
            CacheUtil.setCarModel(car.carId, item.url)
            notifyDataSetChanged()
        }
        val car = appViewModel.currentCar.value
        if(car != null) {
            // Selection compares urls, so two images with the same url are both checked.
            cb.isSelected = CacheUtil.getCarModel(car.carId) == item.url
        }
    }
}
