package com.rennefen.digitalcarkey.data.model.bean

/**
 * @desc  : 登录设备信息
 */
data class LoginDevice(
    val id: String,
    val loginTime: String,
    val version: String,
    val modelNo: String
)
