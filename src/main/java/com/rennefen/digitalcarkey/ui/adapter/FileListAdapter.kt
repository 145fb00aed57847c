/*
 * Lists File objects by name in item_version rows and always hides the row's cb view.
 */
package com.rennefen.digitalcarkey.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.kte.R
import java.io.File

class FileListAdapter: BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_version) {
    override fun convert(holder: BaseViewHolder, item: File) {
        holder.setText(R.id.tv_version, item.name)
        holder.setVisible(R.id.cb, false)
    }
}
