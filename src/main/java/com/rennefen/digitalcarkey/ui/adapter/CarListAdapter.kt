/*
 * Shows each CarKeyInfo as a card with its plate, terminal numbers, a current-car marker and
 * share, settings and renew actions. The current car comes from appViewModel.currentCar and is
 * matched by carId. Tapping a row posts that car and rebinds all rows. Cars with a non-zero
 * isAuthorizeCar are not owned: their action strip is hidden, and share, settings or renew taps
 * only show a toast.
 */
package com.rennefen.digitalcarkey.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.data.model.bean.CarKeyInfo
import com.rennefen.digitalcarkey.kte.R
import com.rennefen.digitalcarkey.ui.activity.AuthorListActivity
import com.rennefen.digitalcarkey.ui.activity.CarSet51Activity
import com.rennefen.digitalcarkey.ui.activity.RenewActivity

class CarListAdapter: BaseQuickAdapter<CarKeyInfo, BaseViewHolder>(R.layout.item_car_list) {
    override fun convert(holder: BaseViewHolder, item: CarKeyInfo) {
        val unsel = context.resources.getColor(R.color.car_list_color_nor)
        val sel = context.resources.getColor(R.color.car_list_color_sel)
        val currentCar = appViewModel.currentCar.value
        // isSel is captured at bind time, so the click handlers below see the selection as it was
        // when the row was last bound.
        val isSel = currentCar != null && currentCar.carId == item.carId

        holder.setText(R.id.tv_plate, item.plateNo)
        holder.getView<View>(R.id.ll_share).setOnClickListener {
            if(item.isAuthorizeCar != 0) {
                ToastUtils.showLong(R.string.ower_can_operate)
            } else {
                AuthorListActivity.start(item)
            }
        }
        holder.getView<View>(R.id.rl_item).setOnClickListener {
            appViewModel.currentCar.postValue(item)
            notifyDataSetChanged()
        }
        holder.getView<View>(R.id.ll_set).setOnClickListener {
            if(item.isAuthorizeCar != 0) {
                ToastUtils.showLong(R.string.ower_can_operate)
            } else {
                if(!isSel) {
                    appViewModel.currentCar.postValue(item)
                    notifyDataSetChanged()
                }
                // The settings screen opens 400 ms later through the tapped view, whether or not
                // the selection changed.
                it.postDelayed({ CarSet51Activity.start(item) }, 400)
            }
        }
        holder.getView<View>(R.id.ll_renew).setOnClickListener {
            if(item.isAuthorizeCar != 0) {
                ToastUtils.showLong(R.string.ower_can_operate)
            } else {
                // A renew tap on a car without gps does nothing, and that car's renew icon and
                // text use the unselected color.
                if (item.gps != null) {
                    RenewActivity.start(item)
                }
            }
        }

        holder.setVisible(R.id.iv_current, isSel)

        // isAuthorizeCar 0 marks an owned car. Any other value, e.g. 1, hides ll_ctrl entirely and
        // leaves v_line invisible but still taking space.
        val isOwnerCar = item.isAuthorizeCar == 0
        val isGpsCar = item.gps != null
        val ivShare = holder.getView<ImageView>(R.id.iv_share)
        val ivSet = holder.getView<ImageView>(R.id.iv_set)
        val ivRenew = holder.getView<ImageView>(R.id.iv_renew)
        val tvShare = holder.getView<TextView>(R.id.tv_share)
        val tvSet = holder.getView<TextView>(R.id.tv_set)
        val tvRenew = holder.getView<TextView>(R.id.tv_renew)
        val tvTerminal = holder.getView<TextView>(R.id.tv_terminal)
        val vLine = holder.getView<View>(R.id.v_line)
        val llCtrl = holder.getView<LinearLayout>(R.id.ll_ctrl)
        vLine.visibility = if (isOwnerCar) View.VISIBLE else View.INVISIBLE // 隐藏线段
        llCtrl.visibility = if (isOwnerCar) View.VISIBLE else View.GONE
        tvShare.setTextColor(if(isOwnerCar) sel else unsel)
        ivShare.setColorFilter(if(isOwnerCar) sel else unsel)
        // Settings is always drawn in the selected color, unlike share and renew.
        ivSet.setColorFilter(sel)
        tvSet.setTextColor(sel)
        ivRenew.setColorFilter(if(isGpsCar) sel else unsel)
        tvRenew.setTextColor(if(isGpsCar) sel else unsel)

        // For example, terminalNo T1 with a gps terminalNo G1 gives two lines, ble_id:T1 then
        // net_id:G1. Without gps, only the first line appears.
        var text = context.getString(R.string.ble_id) + ":" + item.terminalNo
        if(item.gps != null)
            text += "\n${context.getString(R.string.net_id)}:${item.gps!!.terminalNo}"
        tvTerminal.text = text
    }
}
