/*
 * Binds drive records into cards showing mileage, duration, speeds, and start and end time and
 * address, and forwards the parse and delete buttons to an OnItemOperateListener.
 */
package com.rennefen.digitalcarkey.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.data.model.bean.DriveRecordBean
import com.rennefen.digitalcarkey.kte.R

class RecordItemAdapter : BaseQuickAdapter<DriveRecordBean, BaseViewHolder>(R.layout.item_drive_record) {
    private var listener: OnItemOperateListener? = null

    interface OnItemOperateListener {
        fun onParse(position: Int, item: DriveRecordBean)
        fun onDelete(position: Int, item: DriveRecordBean)
    }

    override fun convert(helper: BaseViewHolder, item: DriveRecordBean) {
        helper.setText(R.id.tv_mileage, "${item.totalMileage}" + "km")
        // With whole-number division, 3725 seconds gives 62 minutes, shown as 1 hour and 2
        // minutes; leftover seconds are dropped and minutes are not zero-padded.
        val time = item.totalSecond/60
        val hour = time / 60
        val minute = time % 60
        val t = "$hour${context.getString(R.string.hours)}$minute${context.getString(R.string.minutes)}"
        helper.setText(R.id.tv_time, t)
        helper.setText(R.id.tv_avg, "${item.avgSpeed}Km/h")
        helper.setText(R.id.tv_max, "${item.maxSpeed}Km/h")
        helper.setText(R.id.date, item.beginTime)
        helper.setText(R.id.tv_start_address, item.beginAddress)
        helper.setText(R.id.date1, item.endTime)
        helper.setText(R.id.tv_end_address, item.endAddress)

        helper.getView<TextView>(R.id.tv_parse).setOnClickListener {
            // The position is looked up from the item at click time rather than captured at bind
            // time, so it still matches the list after earlier rows are removed.
            listener?.onParse(getItemPosition(item), item)
        }
        helper.getView<TextView>(R.id.tv_delete).setOnClickListener {
            listener?.onDelete(getItemPosition(item), item)
        }
    }

    fun setListener(listener: OnItemOperateListener?) {
        this.listener = listener
    }

}
