/*
 * Fills an item_author row with an AuthorBean's plate, grant period, grantee mobile and grantee
 * name. Subclasses must implement onItemAction to handle the row's delete and edit icons.
 */
package com.rennefen.digitalcarkey.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.data.model.bean.AuthorBean
import com.rennefen.digitalcarkey.kte.R

abstract class AuthorListAdapter: BaseQuickAdapter<AuthorBean, BaseViewHolder>(R.layout.item_author) {
    override fun convert(holder: BaseViewHolder, item: AuthorBean) {
        holder.setText(R.id.tv_car_number, item.plateNo)
        holder.setText(R.id.tv_author_start, item.beginTime)
        holder.setText(R.id.tv_author_end, item.endTime)
        holder.setText(R.id.tv_account, item.grantMobile)
        holder.setText(R.id.tv_name, item.grantName)
        // Listeners are reset on every bind, so a recycled row reports the item it currently
        // shows.
        holder.getView<ImageView>(R.id.iv_delete).setOnClickListener { onItemAction(true, item) }
        holder.getView<ImageView>(R.id.iv_edit).setOnClickListener { onItemAction(false, item) }
    }

    /**
     * delete is true for the delete icon and false for the edit icon.
     */
    abstract fun onItemAction(delete: Boolean, item: AuthorBean)
}
