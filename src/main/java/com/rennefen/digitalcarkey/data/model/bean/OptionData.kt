/*
 * Parcelable picker option pairing a label with an integer value.
 */
package com.rennefen.digitalcarkey.data.model.bean

import android.os.Parcelable
import com.contrarywind.interfaces.IPickerViewData
import kotlinx.android.parcel.Parcelize

/**
 * @desc  : 选项数据
 */
@Parcelize
data class OptionData(var desc: String, var value: Int): IPickerViewData, Parcelable {
    /**
     * Picker rows display desc; value is not shown.
     */
    override fun getPickerViewText(): String {
        return desc
    }
}
