/*
 * Pairs a name with an Int value, made Parcelable through generated @Parcelize code.
 */
package com.rennefen.digitalcarkey.data.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DataValue(var name:String,var value:Int):Parcelable
