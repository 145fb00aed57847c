/*
 * Carries one car's payment data: identifiers, service expiry, offered packages, payment methods,
 * tip texts and an integer state.
 */
package com.rennefen.digitalcarkey.data.model.bean

data class PayItemBean(
    var carId: String,
    var plateNo: String,
    var deviceId: String,
    var terminalNo: String,
    var serviceExpireTime: String,
    var servicePackages: List<ServicePackagesBean>,
    var payments: List<PaymentsBean>,
    var renewalTip: String,
    var wlkStateTip: String,
    var wlkState:Int
)
