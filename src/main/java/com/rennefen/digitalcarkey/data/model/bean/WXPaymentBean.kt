/*
 * Gson fields for WXPaymentBean; @SerializedName reads the JSON key package into packageX.
 */
package com.rennefen.digitalcarkey.data.model.bean

import com.google.gson.annotations.SerializedName

data class WXPaymentBean(
    var appid: String,
    var partnerid: String,
    var prepayid: String,
    @SerializedName("package")
    var packageX: String,
    var noncestr: String,
    var timestamp: String,
    var sign: String
)
