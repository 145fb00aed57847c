/*
 * Describes one car key, combining the server's car and authorization fields with Bluetooth scan
 * data. Every field has a default, so an instance can start blank and be filled by convert.
 * getEmptyCar marks such a blank instance as a placeholder.
 */
package com.rennefen.digitalcarkey.data.model.bean

import android.os.Parcelable

import com.clj.fastble.data.BleDevice
import com.rennefen.digitalcarkey.data.model.enums.BIND_TYPE

import kotlinx.android.parcel.Parcelize

/**
 * 车辆信息
 */
@Parcelize
class CarKeyInfo(
    var carId: String = "",//车辆ID
    var plateNo: String = "",//车牌号
    var deviceCateId: String = "",
    var isAuthorizeCar: Int = 0,
    var carAuthorizeId: String = "",
    var digitalKeyId: String = "",
    var terminalNo: String = "",
    var secretKey: String = "",
    var macAddress: String = "",
    var _sign: String = "",
    var _type: BIND_TYPE = BIND_TYPE.UNBIND,
    var _rssi: Int = 0,
    var _device: BleDevice? = null,
    var state: Int = 0,//状态
    var stateReason: Int = 0,//状态原因
    var stateReasonText: String = "",//状态提示
    var gps: GpsBean? = null,
    var isEmptyCar: Boolean = false,//是否是空车
) : Parcelable {

    /**
     * Copies the scan's signal strength, MAC and name into this object and keeps the device
     * itself; it changes and returns this same instance.
     */
    fun convert(bleDevice: BleDevice): CarKeyInfo {
        this._rssi = bleDevice.rssi
        this.macAddress = bleDevice.mac
        // If the advertised name is null or empty, the plate number becomes "".
        plateNo = if (!bleDevice.name.isNullOrEmpty()) {
            bleDevice.name
        } else {
            ""
        }
        this._device = bleDevice
        return this;
    }

    /**
     * Shows only the plate and MAC, so keys and other fields stay out of logs.
     */
    override fun toString(): String {
        return "CarKeyInfo(plateNo='$plateNo', macAddress='$macAddress')"
    }

    companion object {
        /**
         * Each call returns a new all-default instance with isEmptyCar set to true.
         */
        fun getEmptyCar(): CarKeyInfo {
            val carKeyInfo = CarKeyInfo()
            carKeyInfo.isEmptyCar = true
            return carKeyInfo;
        }
    }


}
