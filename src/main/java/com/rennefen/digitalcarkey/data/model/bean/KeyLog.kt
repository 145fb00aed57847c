/*
 * One parcelable log line: mobile number, message content and creation time, all strings.
 */
package com.rennefen.digitalcarkey.data.model.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class KeyLog(
    var mobile: String,
    var content: String,
    var createTime: String
): Parcelable
