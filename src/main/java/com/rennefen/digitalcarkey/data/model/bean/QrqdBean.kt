/*
 * Pairs a name with a service QR code string; @Parcelize generates the Parcelable implementation.
 */
package com.rennefen.digitalcarkey.data.model.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class QrqdBean(
    var name: String = "",
    var serviceQrCode: String = ""
) :
    Parcelable
