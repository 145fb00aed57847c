/*
 * Named entry carrying two integer values, shown in a picker wheel and passable as a Parcelable.
 */
package com.rennefen.digitalcarkey.data.model.bean

import android.os.Parcelable

import com.contrarywind.interfaces.IPickerViewData

import kotlinx.android.parcel.Parcelize

@Parcelize
data class GyStepBean(
    val name: String, //区间名字
    val v1: Int,
    val v2: Int
) : IPickerViewData, Parcelable {
    /**
     * The picker shows only the name; v1 and v2 stay hidden.
     */
    override fun getPickerViewText(): String {
        return name
    }
}
