/*
 * Shows one row per CarDayStatistics with its shortened date and total mileage in km. tv_line is
 * shown only when _check is set.
 */
package com.rennefen.digitalcarkey.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.data.model.bean.CarDayStatistics
import com.rennefen.digitalcarkey.kte.R

class DaysAdapter: BaseQuickAdapter<CarDayStatistics, BaseViewHolder>(R.layout.item_drive_day) {
    override fun convert(holder: BaseViewHolder, item: CarDayStatistics) {
        var date = item.date
        // Drops the first five characters, so a yyyy-MM-dd value shows as MM-dd. Strings shorter
        // than five characters throw.
        date = date.substring(5)
        holder.setText(R.id.tv_title, date)
        holder.setText(R.id.tv_desc, "${item.totalMileage}km")
        holder.setVisible(R.id.tv_line, item._check)
    }
}
