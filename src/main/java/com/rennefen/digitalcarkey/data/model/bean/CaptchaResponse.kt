package com.rennefen.digitalcarkey.data.model.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 获取验证码响应体
 */
@Parcelize
data class CaptchaResponse(
    var smsId: String
) : Parcelable
