/*
 * A parcelable pair of a mutable name and URL, both required at construction.
 */
package com.rennefen.digitalcarkey.data.model.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class CarImgBean(var name: String, var url: String) : Parcelable
