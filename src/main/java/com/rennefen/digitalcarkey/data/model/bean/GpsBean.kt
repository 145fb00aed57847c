/*
 * Parcelable GPS device record; @Parcelize generates the parcel code from the four constructor
 * properties.
 */
package com.rennefen.digitalcarkey.data.model.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class GpsBean(
    var gpsId: String = "",
    var terminalNo: String = "",
    var serviceExpireTime: String = "",
    var serviceState: Int = 0
) : Parcelable
