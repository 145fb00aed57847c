/*
 * Holds one driving trip's times, addresses, speeds, mileage and duration; fields default to empty
 * strings or zero, and Serializable lets instances be passed whole.
 */
package com.rennefen.digitalcarkey.data.model.bean

import java.io.Serializable

class DriveRecordBean : Serializable {

    var id: String = ""
    var beginTime: String = ""
    var endTime: String = ""
    var beginAddress: String = ""
    var endAddress: String = ""
    var avgSpeed: String = ""
    var maxSpeed: String = ""
    var totalMileage: Double = 0.0
    var totalSecond: Int = 0
    var _carId: String = ""
    var _plateNo: String = ""

}
