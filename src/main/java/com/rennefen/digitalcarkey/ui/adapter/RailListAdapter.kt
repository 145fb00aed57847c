/*
 * Binds RailBean rows with the localized title plus name, and the longitude, latitude and radius,
 * while subclasses decide what a tap or a long press does.
 */
package com.rennefen.digitalcarkey.ui.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.data.model.bean.RailBean
import com.rennefen.digitalcarkey.kte.R

abstract class RailListAdapter :
BaseQuickAdapter<RailBean, BaseViewHolder>(R.layout.item_rail) {
    abstract fun onItemAction(isDelete:Boolean,item: RailBean)
    override fun convert(holder: BaseViewHolder, item: RailBean) {
        holder.setText(R.id.tv_title,context.getString(R.string.wl_title)+":"+item.name)
        holder.setText(R.id.tv_desc,"Longitude:${item.lng} Latitude:${item.lat} Radius:${item.radius}")
        val rl= holder.getView<RelativeLayout>(R.id.rl_item)
        rl.setOnClickListener {
            onItemAction(false,item)
        }
        // A long press reports isDelete as true and returns true, so the event is consumed and no
        // plain click follows it.
        rl.setOnLongClickListener {
            onItemAction(true,item)
            true
        }
    }


}
