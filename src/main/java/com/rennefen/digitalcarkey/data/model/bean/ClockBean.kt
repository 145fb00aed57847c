/*
 * Describes one alarm clock for a car. The enable and repeat flags are Ints, not Booleans, and
 * Serializable lets Java serialization write the object.
 */
package com.rennefen.digitalcarkey.data.model.bean

import java.io.Serializable

data class ClockBean(
    /** 主键id **/
    var clockId: String,
    /** 小时 **/
    var hour: Int,
    /** 分钟 **/
    var minute: Int,
    /** 是否开启闹钟 **/
    var isEnable: Int,
    /** 是否重复 **/
    var isRepeat: Int,
    /** 闹钟名字**/
    var name: String,
    /** 周 **/
    var weekday: String,
    /** 时区 **/
    var timeZone: Int,
    var carId: String
) : Serializable
