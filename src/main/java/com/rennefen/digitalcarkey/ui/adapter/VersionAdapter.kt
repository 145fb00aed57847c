/*
 * Shows VersionBean rows in item_version and makes the list single-select. Tapping a row checks
 * it, unchecks any other checked row, redraws only the rows that changed, and publishes the chosen
 * bean through eventViewModel.selectedVersion. The checked state lives on each bean, so convert
 * only mirrors it.
 */
package com.rennefen.digitalcarkey.ui.adapter

import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennefen.digitalcarkey.app.eventViewModel
import com.rennefen.digitalcarkey.data.model.bean.VersionBean
import com.rennefen.digitalcarkey.kte.R

/*@Description
 *   版本控制适配器
 * */
class VersionAdapter : BaseQuickAdapter<VersionBean, BaseViewHolder>(R.layout.item_version) {

    override fun convert(holder: BaseViewHolder, item: VersionBean) {
        holder.setText(R.id.tv_version,item.name)
        var box = holder.getView<CheckBox>(R.id.cb)
        // A type of -1 hides the checkbox, but the row's click listener still selects it.
        if (item.type==-1){
            box.visibility  = View.GONE
        }else{
            box.visibility  = View.VISIBLE
        }
        holder.setText(R.id.tv_desc,item.description)
        // This is set on every bind so a recycled holder doesn't keep an old row's state.
        box.isChecked = item.checked
        holder.itemView.setOnClickListener {
            selectVersion(item, this, it)
        }

    }

    companion object {

        /**
         * 选择版本
         * */
        private fun selectVersion(item: VersionBean, adapter: VersionAdapter, it: View?) {
            item.checked = true
            adapter.notifyItemChanged(adapter.getItemPosition(item))
            adapter.data.forEach {
                // Rows equal to item by equals are skipped, as are rows that were already
                // unchecked.
                if (it != item&& it.checked) {
                    it.checked = false
                    adapter.notifyItemChanged(adapter.getItemPosition(it))
                }
            }

            eventViewModel.selectedVersion.value = item

        }
    }
}
