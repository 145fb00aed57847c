/*
 * Describes an area as a display name plus a numeric value, and the picker shows only the name.
 */
package com.rennefen.digitalcarkey.data.model.bean

import com.blankj.utilcode.util.Utils
import com.contrarywind.interfaces.IPickerViewData
import com.rennefen.digitalcarkey.kte.R

data class AreaBean(
    var name: String,
    var value: Int
) : IPickerViewData {

    override fun getPickerViewText(): String = name

    companion object {
        /**
         * Builds a new two-entry list on each call, China as 0 and other as 1, reading both names
         * from string resources through the application context.
         */
        fun getList(): List<AreaBean> {
            val list: MutableList<AreaBean> = ArrayList()

            val chinaName = Utils.getApp().getString(R.string.area_china)
            val otherName = Utils.getApp().getString(R.string.area_other)

            list.add(AreaBean(chinaName, 0))
            list.add(AreaBean(otherName, 1))

            return list
        }
    }
}
