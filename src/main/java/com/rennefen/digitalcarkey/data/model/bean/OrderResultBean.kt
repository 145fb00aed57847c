/*
 * Result holding an integer orderState and a tradeSuccess string.
 */
package com.rennefen.digitalcarkey.data.model.bean

data class OrderResultBean(
    var orderState: Int,
    var tradeSuccess: String
)
