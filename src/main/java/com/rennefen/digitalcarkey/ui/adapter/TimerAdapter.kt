/*
 * Shows each ClockBean as a Label51 row with its time, weekdays and an enable switch, and reports
 * delete, edit and switch events through onTimerAction.
 */
package com.rennefen.digitalcarkey.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.Label51
import com.rennefen.digitalcarkey.data.model.bean.ClockBean
import com.rennefen.digitalcarkey.kte.R

abstract class TimerAdapter : BaseQuickAdapter<ClockBean, BaseViewHolder>(R.layout.item_timer) {
    abstract fun onTimerAction(action: String,item: ClockBean,isChecked:Boolean)
    override fun convert(holder: BaseViewHolder, item: ClockBean) {
        val label= holder.getView<Label51>(R.id.l_item)
        var h=item.hour.toString()
        var m=item.minute.toString()
        // Hour and minute are left-padded to two digits, so 7 and 5 become "07:05".
        if (h.length==1)
            h="0$h"
        if (m.length==1)
            m="0$m"
        label.setTitle("$h:$m")
        label.setDesc(AppUtil.weekdayNames(item.weekday))
        // This is set before this row's checked listener is attached; an isEnable of 1 means on,
        // and any other value means off.
        label.setSwitchNoEvent(item.isEnable==1)

        label.setOnLongClickListener {
            onTimerAction("delete",item,false)
            true
        }
        label.setOnClickListener {
            onTimerAction("edit",item,false)
        }

        label.setOnCheckedListener { _, isChecked ->
            onTimerAction("switch",item,isChecked)
        }

    }
}
