/*
 * Pairs a start time text with an integer count of seconds.
 */
package com.rennefen.digitalcarkey.data.model.bean

data class StartTimeBean(
    var startTime: String,
    var startSecond: Int
)
