/*
 * Carries user id, contact details, nickname, avatar and a gender code; @Parcelize generates its
 * Parcelable code.
 */
package com.rennefen.digitalcarkey.data.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserInfoDetail(
    var userId:String,
    var mobile:String,
    var nickname:String,
    var avatar :String,
    var gender :Int,
    var email : String
) : Parcelable
