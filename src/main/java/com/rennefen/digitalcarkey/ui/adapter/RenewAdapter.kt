/*
 * Lists service packages with name, price in USD and a recommend badge, and keeps a single
 * selection across the list.
 */
package com.rennefen.digitalcarkey.ui.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.data.model.bean.ServicePackagesBean
import com.rennefen.digitalcarkey.kte.R

class RenewAdapter : BaseQuickAdapter<ServicePackagesBean, BaseViewHolder>(R.layout.item_renew) {

    override fun convert(holder: BaseViewHolder, item: ServicePackagesBean) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_price, item.price.toString() + " USD")
        holder.setVisible(R.id.st_recommend, item.isRecommend)
        val rl = holder.getView<RelativeLayout>(R.id.rl_item)
        rl.isSelected = item.isSelected
        rl.setOnClickListener {
            // A tap marks the tapped package selected and clears the others, then redraws all rows
            // so the old highlight disappears.
            data.onEach {
                it.isSelected = it == item
            }
            notifyDataSetChanged()
        }
    }
}
