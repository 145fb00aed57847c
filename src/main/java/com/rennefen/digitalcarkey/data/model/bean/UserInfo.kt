/*
 * Carries token, profile and action-code fields, plus an optional car list and current car, as a
 * Parcelable.
 */
package com.rennefen.digitalcarkey.data.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserInfo(
    var token_type:String,
    var access_token:String,
    var avatar:String,
    var nickname:String,
    var email:String,
    var mobile:String,
    var actionType: Int,
    var _carList: List<CarKeyInfo>? = null,
    var _currentCar : CarKeyInfo? = null,
):Parcelable
