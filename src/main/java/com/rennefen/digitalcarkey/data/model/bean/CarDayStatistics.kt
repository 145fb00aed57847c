/*
 * Holds one day's driving totals: mileage and duration are numeric, while average speed, maximum
 * speed and date are strings that default to "0".
 */
package com.rennefen.digitalcarkey.data.model.bean

class CarDayStatistics {
    /**
     * 总里程
     */
    var totalMileage: Float = 0f

    /**
     * 总时长(秒)
     */
    var totalSecond: Double = 0.0

    /**
     * 平均车速
     */
    var avgSpeed: String = "0"

    /**
     * 日期
     */
    var date: String = "0"

    /**
     * 最高车速
     */
    var maxSpeed: String = "0"

    var _check = false
}
