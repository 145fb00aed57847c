/*
 * Holds one car's reported state. Most fields are read-only strings, but isLock, voltage,
 * isDeployDefence and isOilCircuit are var, so they can change after construction.
 */
package com.rennefen.digitalcarkey.data.model.bean

data class CarStateBean(
    val carId: String,
    val gpsTime: String,
    val lng: String,
    val lat: String,
    val direct: String,
    val mileage: String,
    val signal: String,
    val isOnline: Boolean, // 是否在线
    val isLocate: Boolean,
    val isTailbox: Boolean, // 尾箱是否开启
    var isLock: Boolean,
    val isEngine: Boolean,
    val speed: String, // 车辆速度
    val totalMileage: String,
    var voltage: String = "",
    var isDeployDefence: String = "0",
    var isOilCircuit: String = "0"
)
