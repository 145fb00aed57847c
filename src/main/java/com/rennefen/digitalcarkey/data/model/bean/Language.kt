/*
 * Parcelable picker entry pairing a display name, index string and Locale.
 */
package com.rennefen.digitalcarkey.data.model.bean

import android.os.Parcelable
import com.contrarywind.interfaces.IPickerViewData
import java.util.Locale
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Language(val name: String,val index: String, val locale: Locale): IPickerViewData, Parcelable {
    /**
     * Picker wheels show name as the row text.
     */
    override fun getPickerViewText(): String {
       return name
    }
}
