/*
 * Binds shared-key grants, showing plate number, grantee mobile and the begin-to-end time range,
 * and leaves the action button's behavior to subclasses through onShareAction.
 */
package com.rennefen.digitalcarkey.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.data.model.bean.AuthorBean
import com.rennefen.digitalcarkey.kte.R

abstract class ShareListAdapter : BaseQuickAdapter<AuthorBean, BaseViewHolder>(R.layout.view_share_item) {
    abstract fun onShareAction(author: AuthorBean)
    override fun convert(holder: BaseViewHolder, item: AuthorBean) {
        holder.setText(R.id.tv_title, item.plateNo)
        // The description spans two lines: the user label and mobile first, then the end_time
        // label followed by the begin and end times joined by the "to" string.
        holder.setText(
            R.id.tv_desc,
            "${context.getString(R.string.user)}:${item.grantMobile} \n${context.getString(R.string.end_time)}:${item.beginTime} ${
                context.getString(R.string.to)
            } ${item.endTime}"
        )
        holder.getView<TextView>(R.id.tv_action).setOnClickListener {
            onShareAction(item)
        }

    }

}
