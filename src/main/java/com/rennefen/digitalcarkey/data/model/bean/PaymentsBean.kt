/*
 * Describes one payment method by numeric ID and name, with a mutable selection flag.
 */
package com.rennefen.digitalcarkey.data.model.bean

data class PaymentsBean(
    //支付方式ID
    var paymentId: Int,
    //支付方式名称
    var name: String,
    var _selected: Boolean
)
