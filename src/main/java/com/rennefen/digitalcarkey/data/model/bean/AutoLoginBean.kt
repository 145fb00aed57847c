/*
 * Pairs a mobile number with a password in a data class.
 */
package com.rennefen.digitalcarkey.data.model.bean

data class AutoLoginBean(
    var mobile:String,
    var pwd:String
)
