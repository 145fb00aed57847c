/*
 * Shows each string in the list as the text of tv_log in its own view_log row, with no further
 * formatting.
 */
package com.rennefen.digitalcarkey.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.kte.R

class LogAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.view_log) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_log, item)
    }
}
