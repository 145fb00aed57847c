/*
 * Mutable payment order record: ids, order number, order string, payment URL.
 */
package com.rennefen.digitalcarkey.data.model.bean

data class OrderStringBean(
    var paymentId: Int,
    var orderNo: String,
    var orderId: String,
    var orderString:String,
    var paymentUrl: String
)
